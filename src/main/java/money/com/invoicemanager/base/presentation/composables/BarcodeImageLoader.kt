/*
 * Generates a black barcode for a string at a given size and publishes it, as an ImageBitmap, into
 * a Compose produce-state scope.
 */
package money.com.invoicemanager.base.presentation.composables

import androidx.compose.runtime.ProduceStateScope
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.asImageBitmap

import money.com.invoicemanager.core.data.util.BarcodeGenerator

private suspend fun ProduceStateScope<ImageBitmap?>.loadBarcodeImage(
    barcodeImageFactory: BarcodeGenerator,
    barcode: String,
    barcodeIntSize: Long,
) {
    // Writing value updates the produced state, and when getOrNull yields nothing the state
    // becomes null instead of keeping an earlier image.
    value = barcodeImageFactory
        .generateBarcode(
            barcode = barcode,
            barcodeSize = barcodeIntSize,
            barcodeColor = Color.Black,
            removeAlphaChannel = true,
        )
        .getOrNull()
        ?.asImageBitmap()
}
