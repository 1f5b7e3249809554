package money.com.invoicemanager.feature.scan

import android.content.Context
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.asExecutor

/**
 * Camera and torch values sit in Compose state, so reading them in composition recomposes on
 * change.
 */
class CameraState2(context: Context, val lifecycleOwner: LifecycleOwner, onAnalyzeResult: (String?) -> Unit) {
    private val cameraState = mutableStateOf<o0.j?>(null)
    private val torchEnabledState = mutableStateOf(false)

    var camera: o0.j?
        get() = cameraState.value
        set(value) {
            cameraState.value = value
        }

    var torchEnabled: Boolean
        get() = torchEnabledState.value
        /**
         * Written only from the success callback in init.
         */
        private set(value) {
            torchEnabledState.value = value
        }

    var torchState: LiveData<Int>

    init {
        val camera = o0.j(context)
        val lifecycleExecutor =
            Dispatchers.c().asExecutor()
        // Barcode format flags passed to the scanner options builder.
        val barcodeScanner =
            tf.c.a(
                tf.b.a()
                    .b(256, 2)
                    .a(),
            )
        z.f
            .b(
                camera.k(),
                object : z.c<Void?> {
                    override fun onSuccess(v: Void?) {
                        // A null value counts as torch off.
                        torchEnabled = camera.j()?.j() ?: false
                    }

                    override fun onFailure(throwable: Throwable) = Unit
                },
                lifecycleExecutor,
            )
        camera.z(
            Dispatchers.a().asExecutor(),
            h0.c(
                listOf(barcodeScanner),
                0,
                Dispatchers.c().asExecutor(),
            ) { result ->
                val barcodes = result.b(barcodeScanner).orEmpty().filterNotNull()
                // Runs for every analysed result, passing null when no barcode decodes.
                onAnalyzeResult(BarcodeTextDecoder.decodeFirst(barcodes))
            },
        )
        torchState = camera.l()
        // Assigned last, so camera stays null until the setup above has run.
        this.camera = camera
    }

    /**
     * Both calls do nothing while camera is null.
     */
    fun bindLifecycle() = camera?.L(lifecycleOwner)

    fun unbindCamera() = camera?.M()
}
