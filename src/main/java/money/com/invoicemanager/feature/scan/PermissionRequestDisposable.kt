/*
 * Disposable effect result whose dispose does nothing when the effect leaves composition.
 */
package money.com.invoicemanager.feature.scan

import androidx.compose.runtime.DisposableEffectResult

class PermissionRequestDisposable: DisposableEffectResult {
    override fun dispose() {}
}
