package money.com.invoicemanager.feature.hotmap.presentation.composables

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.MaterialTheme
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.Surface
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.launch
import money.com.invoicemanager.base.presentation.progressIndicatorColor
import money.com.invoicemanager.feature.hotmap.domain.HotShop
import money.com.invoicemanager.feature.hotmap.domain.model.CylaRio
import money.com.invoicemanager.feature.hotmap.domain.model.LazyHotShop

@OptIn(ExperimentalMaterialApi::class)
@Composable
fun HotShopBottomSheet(
    modalBottomSheetState: ModalBottomSheetState,
    hotShop: LazyHotShop?,
    onBottomSheetHide: () -> Unit = {},
    onOpenMapNavigationClick: (HotShop) -> Unit,
    onCylaRioActionClick: (CylaRio) -> Unit,
    content: @Composable () -> Unit
) {
    // hide() suspends and onCloseClick is a plain callback, so it runs in this composition-scoped
    // scope, which is cancelled when the composable leaves.
    val scope = rememberCoroutineScope()
    // A null hotShop or a null value inside it both show the loading box instead of the card.
    val hotShopValue = hotShop?.value

    // Notify once the sheet has fully settled in the hidden state.
    LaunchedEffect(modalBottomSheetState.currentValue, modalBottomSheetState.targetValue) {
        // Both values must be Hidden, so a sheet that is animating toward showing does not count
        // as hidden. The check also passes on first composition when the sheet starts hidden, so
        // onBottomSheetHide fires then too.
        if (modalBottomSheetState.currentValue == ModalBottomSheetValue.Hidden &&
            modalBottomSheetState.targetValue == ModalBottomSheetValue.Hidden
        ) {
            onBottomSheetHide()
        }
    }

    ModalBottomSheetLayout(
        sheetContent = {
            if (hotShopValue == null) {
                // A fixed height gives the sheet a set size while loading.
                Box(modifier = Modifier.height(200.dp).fillMaxWidth()) {
                    CircularProgressIndicator(
                        modifier = Modifier.align(Alignment.Center),
                        color = Color.progressIndicatorColor
                    )
                }
            } else {
                // Closing only animates the sheet to hidden; onBottomSheetHide is then called by
                // the effect above once the sheet settles.
                ShopContentCard(
                    hotShop = hotShopValue,
                    onOpenMapNavigationClick = onOpenMapNavigationClick,
                    onCylaRioActionClick = onCylaRioActionClick,
                    onCloseClick = {
                        scope.launch { modalBottomSheetState.hide() }
                    }
                )
            }
        },
        sheetState = modalBottomSheetState,
        sheetShape = RoundedCornerShape(topStart = 12.dp, topEnd = 12.dp),
        sheetBackgroundColor = Color.White,
        content = content
    )
}

@OptIn(ExperimentalMaterialApi::class)
@Preview(showBackground = true)
@Composable
fun HotShopBottomSheetPreview() {
    val hotShop = buildPreviewHotShop()
    // The sheet starts expanded so the preview shows the card.
    val bottomSheetState = rememberModalBottomSheetState(ModalBottomSheetValue.Expanded)

    MaterialTheme {
        Surface(color = Color.White) {
            HotShopBottomSheet(
                modalBottomSheetState = bottomSheetState,
                hotShop = LazyHotShop(hotShop),
                onOpenMapNavigationClick = {},
                onCylaRioActionClick = {}
            ) {}
        }
    }
}

@Preview(showBackground = true)
@Composable
fun ShopContentCardPreview() {
    val hotShop = buildPreviewHotShop()

    MaterialTheme {
        Surface(color = Color.White) {
            ShopContentCard(
                hotShop = hotShop,
                onOpenMapNavigationClick = {},
                onCylaRioActionClick = {},
                onCloseClick = {}
            )
        }
    }
}
