/*
 * A DisposableEffect result whose dispose does nothing, for effects that need no cleanup.
 */
package money.com.invoicemanager.feature.invoicedetail

import androidx.compose.runtime.DisposableEffectResult

internal class DisposableNoOp : DisposableEffectResult {
    override fun dispose() = Unit
}
