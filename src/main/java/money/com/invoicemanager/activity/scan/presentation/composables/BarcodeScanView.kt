/*
 * Hosts a QR-code camera scanner inside a classic Android View by wrapping a Compose tree, and
 * provides the composable that drives CameraX. The View keeps its barcode callback and CameraState
 * in snapshot state, and Content hands both to the composable. The composable builds one ML Kit
 * scanner and one ImageAnalysis use case, gets a camera provider once permission is known,
 * receives the preview use case from CameraPreview, and then binds preview and analysis to the
 * lifecycle. Each analyzed frame's barcodes reach the newest callback on the main thread.
 */
package money.com.invoicemanager.activity.scan.presentation.composables

import android.content.Context
import android.util.AttributeSet
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.UseCase
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.camera.mlkit.vision.MlKitAnalyzer
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.produceState
import androidx.compose.runtime.referentialEqualityPolicy
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.AbstractComposeView
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.tooling.preview.Preview
import com.google.mlkit.vision.barcode.BarcodeScannerOptions
import com.google.mlkit.vision.barcode.BarcodeScanning
import com.google.mlkit.vision.barcode.common.Barcode
import java.lang.ref.WeakReference
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.asExecutor
import money.com.invoicemanager.activity.scan.domain.model.CameraState
import money.com.invoicemanager.activity.scan.domain.model.getCameraProvider

/**
 * Custom View wrapper that uses the ComposeView in order to leverage
 * Jetpack compose from within the legacy View type.
 * The scanner content is drawn declaratively from the current cameraState.
 */
class BarcodeScanView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : AbstractComposeView(
    context = context, attrs = attrs, defStyleAttr = defStyleAttr
) {

    @Composable
    override fun Content() {
        MaterialTheme {
            Surface(
                modifier = Modifier.fillMaxSize(),
                color = Color.White
            ) {
                BarcodeScanView(
                    cameraState = cameraState,
                    processBarcodes = remember(this) {
                        { barcodes: List<Barcode>? ->
                            processBarcodes?.invoke((barcodes ?: emptyList()).toList())
                        }
                    }
                )
            }
        }
    }

    /**
     * With referential equality, assigning any new lambda counts as a change, even one that
     * behaves the same.
     */
    var processBarcodes: ((List<Barcode>) -> Unit)? by mutableStateOf(
        value = null,
        policy = referentialEqualityPolicy()
    )

    /**
     * The setter is private, so callers change the permission through setCameraPermissionGranted
     * instead of replacing the object.
     */
    var cameraState: CameraState by mutableStateOf(
        value = CameraState(),
        policy = referentialEqualityPolicy()
    )
        private set

    /**
     * Updates the current CameraState in place rather than assigning a new one.
     */
    fun setCameraPermissionGranted(granted: Boolean) {
        cameraState.setPermissionGranted(granted)
    }
}

@Preview(showSystemUi = true)
@Composable
private fun ScanScreenPreview() {
    // The empty callback discards any barcodes, which is enough to render the layout.
    MaterialTheme {
        BarcodeScanView(
            cameraState = rememberCameraState(context = LocalContext.current),
            processBarcodes = { barcodes ->
            }
        )
    }
}

@Composable
fun BarcodeScanView(
    modifier: Modifier = Modifier,
    cameraState: CameraState,
    processBarcodes: (List<Barcode>?) -> Unit
) {
    val context = LocalContext.current

    val lifecycleOwner = LocalLifecycleOwner.current

    // The analyzer is built once inside remember and would otherwise keep calling the first
    // callback. This wrapper makes it call the latest one instead.
    val currentProcessBarcodes by rememberUpdatedState(processBarcodes)

    val coroutineScope = rememberCoroutineScope()

    // Limited to QR codes and created once, then closed by the DisposableEffect below.
    val scanner = remember {
        BarcodeScanning.getClient(
            BarcodeScannerOptions.Builder()
                .setBarcodeFormats(Barcode.FORMAT_QR_CODE)
                .build()
        )
    }

    val cameraSelector = remember { CameraSelector.DEFAULT_BACK_CAMERA }

    val analysisUseCase = remember {
        ImageAnalysis.Builder().build().apply {
            // Runs the scanner on each frame and reports its barcodes on the main thread
            val analyzer = MlKitAnalyzer(
                listOf(scanner),
                ImageAnalysis.COORDINATE_SYSTEM_ORIGINAL,
                Dispatchers.Main.asExecutor()
            ) { result ->
                currentProcessBarcodes(result.getValue(scanner))
            }
            // Frames are analyzed on the Default dispatcher's executor, while results are
            // delivered on Main, as set above.
            setAnalyzer(Dispatchers.Default.asExecutor(), analyzer)
        }
    }

    DisposableEffect(scanner, analysisUseCase) {
        // The analyzer is cleared first and the scanner closed second when this composable leaves
        // the composition.
        onDispose {
            analysisUseCase.clearAnalyzer()
            scanner.close()
        }
    }

    var previewUseCase by remember { mutableStateOf<UseCase?>(null) }

    // Starts as null and reruns when the permission value changes. Because of getOrNull, a failed
    // lookup leaves the provider null.
    val cameraProvider by produceState<ProcessCameraProvider?>(initialValue = null, cameraState.getPermissionGranted()) {
        value = context.getCameraProvider().getOrNull()
    }

    Box(modifier = modifier) {
        CameraPreview(
            modifier = Modifier.fillMaxSize(),
            onPreviewUseCase = { previewUseCase = it }
        )
    }

    // Reruns whenever a key changes. For example, with permission granted and a preview present
    // but no provider yet, it returns early, then binds on the rerun once the provider arrives.
    LaunchedEffect(lifecycleOwner, cameraProvider, cameraState.getPermissionGranted(), previewUseCase) {
        val localCameraProvider = cameraProvider
        // Binds preview and analysis while enabled, otherwise releases the camera
        if (cameraState.getPermissionGranted() && previewUseCase != null) {
            if (localCameraProvider == null) {
                return@LaunchedEffect
            }
            try {
                // Clears use cases bound by an earlier run before the new binding.
                localCameraProvider.unbindAll()
                val camera = localCameraProvider.bindToLifecycle(
                    lifecycleOwner,
                    cameraSelector,
                    previewUseCase,
                    analysisUseCase
                )
                // The camera is stored weakly, so CameraState does not keep it alive.
                cameraState.setCameraReference(WeakReference(camera))
            } catch (e: Exception) {

            }
            return@LaunchedEffect
        }
        // Without permission or a preview, any bound use cases are released, and nothing happens
        // when the provider is null.
        localCameraProvider?.unbindAll()
    }
}
