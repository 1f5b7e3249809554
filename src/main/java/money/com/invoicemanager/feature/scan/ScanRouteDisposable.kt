/*
 * On disposal, resets the session only if the scan state then holds a success.
 */
package money.com.invoicemanager.feature.scan

import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.State
import money.com.invoicemanager.core.data.util.SessionController

class ScanRouteDisposable(
    val sessionController: SessionController,
    val state: State<ScanResult>
) : DisposableEffectResult {
    override fun dispose() {
        // Read at dispose time, so the latest value decides, not the one at setup.
        val scanUiState = state.value

        // Reset the session when leaving with a successful scan result.
        if (scanUiState is ScanResult.Success) {
            sessionController.reset()
        }
    }
}
