package money.com.invoicemanager.feature.taskarea

import androidx.compose.runtime.DisposableEffectResult

/**
 * Returned where an effect needs a result but has nothing to release.
 */
class NoOpDisposable : DisposableEffectResult {
    // Nothing to release when the effect leaves the composition.
    override fun dispose() {}
}
