/*
 * Disposable effect result with an empty dispose, so nothing is released.
 */
package money.com.invoicemanager.feature.scan

import androidx.compose.runtime.DisposableEffectResult

class ScanScreenDisposable : DisposableEffectResult {
    override fun dispose() {}
}
