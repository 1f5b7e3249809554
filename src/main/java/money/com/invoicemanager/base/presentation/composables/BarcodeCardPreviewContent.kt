/*
 * Lays out a barcode card preview in a column where only the bulb toggle does anything. Reading
 * isBulbOnState.value during composition subscribes this content to that state, so each flip
 * recomposes the card with the new isBulbOn. The copy, edit and style callbacks are all empty
 * lambdas, so those actions have no effect here.
 */
package money.com.invoicemanager.base.presentation.composables

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.g
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

import kotlinx.coroutines.CoroutineDispatcher

import money.com.invoicemanager.base.domain.BarcodeImageFactoryImpl
import money.com.invoicemanager.ui.shape.model.BarcodeShapeType

@Composable
private fun BarcodeCardPreviewContent(
    barcodeString: String,
    uiDispatcher: CoroutineDispatcher,
    isBulbOnState: MutableState<Boolean>
) {
    Column(
        modifier = Modifier.g(0.9F),
        horizontalAlignment = Alignment.g()
    ) {
        // onBulbClick is remembered and keyed on the state object, so recompositions reuse one
        // lambda until a different MutableState is passed in. Each click negates the value, so
        // true becomes false.
        BarcodeCard(
            backgroundAlphaInPercent = 10,
            barcodeString = barcodeString,
            barcodeImageFactory = BarcodeImageFactoryImpl(uiDispatcher),
            barcodeShapeType = BarcodeShapeType.DEFAULT,
            isBulbAvailable = true,
            isBulbOn = isBulbOnState.value,
            onBulbClick = remember(isBulbOnState) { { isBulbOnState.value = !isBulbOnState.value } },
            onBarcodeCopied = {},
            onBarcodeEdited = {},
            onBarcodeStyleEdited = {},
            onBarcodeStyleClick = {},
            onCopyBarcodeClick = {}
        )
    }
}
