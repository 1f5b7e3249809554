package money.com.invoicemanager.feature.taskarea

import androidx.compose.runtime.DisposableEffectResult

/**
 * disposeで何もしない空実装。
 * Returned where an effect needs a result but has nothing to release.
 */
class NoOpDisposable : DisposableEffectResult {
    // Nothing to release when the effect leaves the composition.
    /**
     * Calling dispose any number of times has no effect.
     */
    override fun dispose() = Unit
}
