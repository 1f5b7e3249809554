package money.com.invoicemanager.base.presentation.composables.smalltree

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.unit.Dp
import money.com.invoicemanager.base.domain.AdContent

@Composable
fun AdSmallTreeView(
    modifier: Modifier = Modifier,
    availableTopSpaceOutside: Dp? = null,
    treePainter: Painter,
    treeText: String,
    isSeedling: Boolean,
    isBoundBarcode: Boolean,
    adContent: AdContent?,
    onTreeClick: () -> Unit,
    onTreeTextClick: () -> Unit,
    onAdContentClick: (AdContent) -> Unit
) {

    val actualTreeInfoText: String
    val actualTextClickAction: () -> Unit

    // The ad title replaces the tree text only when an ad exists and a barcode is bound. An ad
    // without a bound barcode still gets the growing prompt.
    if (adContent != null && isBoundBarcode) {
        actualTreeInfoText = adContent.title
        // Keyed on both inputs, so the lambda keeps its identity across recompositions and is
        // rebuilt only when the callback or ad changes.
        actualTextClickAction = remember(onAdContentClick, adContent) {
            { onAdContentClick(adContent) }
        }
    } else {
        // Without a bound barcode, show a prompt to start growing the tree
        actualTreeInfoText = if (isBoundBarcode) treeText else "好餓！快把我養大吧\n開始養樹 >"
        actualTextClickAction = onTreeTextClick
    }

    SmallTreeView(
        modifier = modifier,
        availableTopSpaceOutside = availableTopSpaceOutside,
        treePainter = treePainter,
        treeText = actualTreeInfoText,
        isSeedling = isSeedling,
        onTreeClick = onTreeClick,
        onTreeTextClick = actualTextClickAction
    )
}
