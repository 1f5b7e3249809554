/*
 * Cleanup result for a Compose DisposableEffect. When the effect leaves composition or restarts,
 * dispose detaches the given observer from the owner's lifecycle, so the observer stops receiving
 * events.
 */
package money.com.invoicemanager.feature.cardcenter

import androidx.compose.runtime.DisposableEffectResult
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

/**
 * [DisposableEffect] 清理步驟：從 [LifecycleOwner] 移除生命週期觀察者。
 */
internal class LifecycleObserverRemover(
    private val owner: LifecycleOwner,
    private val observer: LifecycleEventObserver,
) : DisposableEffectResult {
    override fun dispose() {
        owner.lifecycle.removeObserver(observer)
    }
}
