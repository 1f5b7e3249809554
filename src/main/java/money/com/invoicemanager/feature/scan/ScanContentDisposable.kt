/*
 * Unbinds the camera held by the given state when the owning effect leaves composition.
 */
package money.com.invoicemanager.feature.scan

import androidx.compose.runtime.DisposableEffectResult

class ScanContentDisposable(val cameraState: CameraState2) : DisposableEffectResult {
    override fun dispose() {
        cameraState.unbindCamera()
    }
}
