/*
 * Shows a fixed preview of a barcode card in the DOG shape style. Its only live action flips a
 * bulb flag that the caller owns, so the change shows up wherever that state is read.
 */
package money.com.invoicemanager.base.presentation.composables

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

import kotlinx.coroutines.CoroutineDispatcher

import money.com.invoicemanager.base.domain.BarcodeImageFactoryImpl
import money.com.invoicemanager.ui.shape.model.BarcodeShapeType

@Composable
internal fun BarcodeStylePreviewContent(
    uiDispatcher: CoroutineDispatcher,
    isBulbOn: MutableState<Boolean>,
    barcodeString: String,
) {
    // The column takes 90% of the available width, centres the card horizontally and stacks it
    // from the top.
    Column(
        modifier = Modifier.fillMaxWidth(0.9f),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.Top,
    ) {
        // Every other click handler is an empty lambda, and expansion and edit mode are off, so
        // the card stays a static sample of barcodeString. Its image factory is built with the
        // dispatcher that the caller passes in.
        BarcodeCard(
            cornerRadius = 10,
            barcodeString = barcodeString,
            barcodeImageFactory = BarcodeImageFactoryImpl(uiDispatcher),
            barcodeDesignType = BarcodeShapeType.DOG,
            isExpanded = false,
            isEditMode = false,
            // Remembered per bulb state so the handler is not recreated on every recomposition
            bulbClickHandler = remember(isBulbOn) { { isBulbOn.value = !isBulbOn.value } },
            onBarcodeImageClick = {},
            onEditClick = {},
            onShareClick = {},
            onDeleteClick = {},
            onCardClick = {},
        )
    }
}
