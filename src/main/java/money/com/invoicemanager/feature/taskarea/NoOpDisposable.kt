package money.com.invoicemanager.feature.taskarea

import androidx.compose.runtime.x_2

/**
 * disposeで何もしない空実装。
 */
class NoOpDisposable : x_2 {
    /**
     * Calling dispose any number of times has no effect.
     */
    override fun dispose() = Unit
}
