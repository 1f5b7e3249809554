/*
 * Feeds camera frames to an ML Kit barcode scanner and reports the raw value of every QR code
 * found through the constructor callback. Each frame is wrapped with its rotation and processed
 * asynchronously. The frame is closed only after that processing completes.
 */
package money.com.invoicemanager.analyzer

import androidx.camera.core.ImageAnalysis
import androidx.camera.core.ImageProxy
import com.google.mlkit.vision.barcode.BarcodeScanner
import com.google.mlkit.vision.barcode.BarcodeScanning
import com.google.mlkit.vision.barcode.common.Barcode
import com.google.mlkit.vision.common.InputImage

class BarcodeAnalyzer(private val resultCallback: (String) -> Unit) : ImageAnalysis.Analyzer {


    companion object {
        private val TAG = BarcodeAnalyzer::class.java.simpleName
    }

    private val scanner: BarcodeScanner = BarcodeScanning.getClient()

    override fun analyze(imageProxy: ImageProxy) {
        imageProxy.image?.let {
            val mediaImage = InputImage.fromMediaImage(
                it,
                imageProxy.imageInfo.rotationDegrees
            )

            scanner.process(mediaImage)
                .addOnSuccessListener { barcodes ->
                    barcodes.forEach { barcode ->
                        if (Barcode.FORMAT_QR_CODE == barcode.format) {
                            // A QR code with no raw value is reported as an empty string, so the
                            // callback never receives null.
                            resultCallback(barcode.rawValue ?: "")
                        }
                    }
                }
                .addOnFailureListener { }
                .addOnCompleteListener { imageProxy.close() }
        }
    }
}
