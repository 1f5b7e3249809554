/*
 * Builds a camera controller whose image analysis runs an ML Kit barcode scanner for QR and Code
 * 39 codes, and exposes the controller, its torch LiveData and a flash flag. Each analyzed frame's
 * barcodes go through BarcodeTextDecoder, and the first decoded text, or null, is passed to
 * onAnalyzeResult on the main executor. The scanner is closed when the owner's lifecycle is
 * destroyed. Callers start the camera with bindLifecycle and stop it with unbindCamera.
 */
package money.com.invoicemanager.feature.scan

import android.content.Context
import androidx.camera.core.ImageAnalysis
import androidx.camera.mlkit.vision.MlKitAnalyzer
import androidx.camera.view.LifecycleCameraController
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import kotlinx.coroutines.Dispatchers
import com.google.common.util.concurrent.FutureCallback
import com.google.common.util.concurrent.Futures
import com.google.mlkit.vision.barcode.BarcodeScannerOptions
import com.google.mlkit.vision.barcode.BarcodeScanning
import com.google.mlkit.vision.barcode.common.Barcode
import kotlinx.coroutines.asExecutor

class CameraState2(context: Context, val lifecycleOwner: LifecycleOwner, onAnalyzeResult: (String?) -> Unit) {
    /**
     * Held in Compose state so composables that read camera or torchEnabled recompose when they
     * change.
     */
    private val cameraState = mutableStateOf<LifecycleCameraController?>(null)
    private val torchEnabledState = mutableStateOf(false)

    var camera: LifecycleCameraController?
        get() = cameraState.value
        set(value) {
            cameraState.value = value
        }

    /**
     * Set from hasFlashUnit, so it tells whether the camera has a flash unit, not whether the
     * torch is lit; it stays false until initialization succeeds.
     */
    var torchEnabled: Boolean
        get() = torchEnabledState.value
        private set(value) {
            torchEnabledState.value = value
        }

    var torchState: LiveData<Int>

    init {
        val camera = LifecycleCameraController(context)
        val lifecycleExecutor =
            Dispatchers.Main.asExecutor()
        // Barcode format flags passed to the scanner options builder.
        val barcodeScanner =
            BarcodeScanning.getClient(
                BarcodeScannerOptions.Builder()
                    .setBarcodeFormats(Barcode.FORMAT_QR_CODE, Barcode.FORMAT_CODE_39)
                    .build(),
            )
        // Ties the scanner's lifetime to the owner, so analysis results after onDestroy cannot use
        // a closed client from this class.
        lifecycleOwner.lifecycle.addObserver(
            object : DefaultLifecycleObserver {
                override fun onDestroy(owner: LifecycleOwner) {
                    barcodeScanner.close()
                }
            },
        )
        Futures
            .addCallback(
                camera.initializationFuture,
                object : FutureCallback<Void?> {
                    override fun onSuccess(v: Void?) {
                        // Runs on the main executor after the controller initializes; a null
                        // cameraInfo gives false, and a failed initialization leaves the flag
                        // unchanged.
                        torchEnabled = camera.cameraInfo?.hasFlashUnit() ?: false
                    }

                    override fun onFailure(throwable: Throwable) = Unit
                },
                lifecycleExecutor,
            )
        // Frames are analyzed on the Default dispatcher, while the result consumer below runs on
        // Main, so onAnalyzeResult can touch UI state.
        camera.setImageAnalysisAnalyzer(
            Dispatchers.Default.asExecutor(),
            MlKitAnalyzer(
                listOf(barcodeScanner),
                ImageAnalysis.COORDINATE_SYSTEM_ORIGINAL,
                Dispatchers.Main.asExecutor(),
            ) { result ->
                val barcodes = result.getValue(barcodeScanner).orEmpty().filterNotNull()
                onAnalyzeResult(BarcodeTextDecoder.decodeFirst(barcodes))
            },
        )
        torchState = camera.torchState
        this.camera = camera
    }

    /**
     * Does nothing and returns null if camera has been set to null.
     */
    fun bindLifecycle() = camera?.bindToLifecycle(lifecycleOwner)

    fun unbindCamera() = camera?.unbind()
}
