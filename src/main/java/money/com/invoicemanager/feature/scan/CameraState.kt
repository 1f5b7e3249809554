/*
 * Creates a CameraState2 once and keeps it across recompositions, so the camera controller and
 * barcode scanner are not rebuilt on each recomposition.
 */
package money.com.invoicemanager.feature.scan

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.lifecycle.LifecycleOwner

@Composable
fun rememberCameraState(
    context: Context = LocalContext.current,
    lifecycleOwner: LifecycleOwner = LocalLifecycleOwner.current,
    onAnalyzeResult: (String?) -> Unit,
): CameraState2 {
    // remember has no keys, so the first context, lifecycle owner and callback stay in use even if
    // later calls pass different ones.
    val cameraState =
        remember {
            CameraState2(
                context = context,
                lifecycleOwner = lifecycleOwner,
                onAnalyzeResult = onAnalyzeResult,
            )
        }
    return cameraState
}
