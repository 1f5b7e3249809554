/*
 * Disposable effect result whose dispose does nothing, for effects needing no cleanup.
 */
package money.com.invoicemanager.fragment.barcode

import androidx.compose.runtime.DisposableEffectResult

class EmptyDisposable : DisposableEffectResult {
    override fun dispose() {
        // No-op
    }
}
