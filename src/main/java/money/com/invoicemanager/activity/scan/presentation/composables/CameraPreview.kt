/*
 * Hosts a PreviewView in Compose and hands the caller a CameraX Preview use case that draws into
 * it. The view is created once in factory; each run of update builds a new Preview and leaves
 * binding it to a camera to onPreviewUseCase.
 */
package money.com.invoicemanager.activity.scan.presentation.composables

import android.view.ViewGroup
import androidx.camera.core.Preview
import androidx.camera.core.UseCase
import androidx.camera.view.PreviewView
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView

@Composable
fun CameraPreview(
    modifier: Modifier = Modifier,
    scaleType: PreviewView.ScaleType = PreviewView.ScaleType.FILL_CENTER,
    onPreviewUseCase: (UseCase) -> Unit
) {
    AndroidView(
        factory = { context ->
            PreviewView(context).apply {
                this.scaleType = scaleType
                layoutParams = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
                )
            }
        },
        modifier = modifier,
        update = { previewView ->
            val cameraXPreview = Preview.Builder().build().apply {
                // Without this surface provider the Preview has no output, so frames from a bound
                // camera would not reach the view.
                setSurfaceProvider(previewView.surfaceProvider)
            }
            onPreviewUseCase(cameraXPreview)
        }
    )
}
