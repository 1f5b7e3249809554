/*
 * Lifecycle observer that, on every event, passes the pause flag state to setLifecycleOnPauseRaw
 * together with whether the event is ON_PAUSE. Any later event, such as ON_STOP or ON_RESUME,
 * therefore passes false again.
 */
package money.com.invoicemanager.feature.cardcenter

import androidx.compose.runtime.MutableState
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

/**
 * 監聽生命週期事件，依事件是否為 [Lifecycle.Event.ON_PAUSE] 更新 [pauseState].
 */
internal class LifecycleStateObserver(
    private val pauseState: MutableState<Boolean>,
) : LifecycleEventObserver {
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        setLifecycleOnPauseRaw(pauseState, event == Lifecycle.Event.ON_PAUSE)
    }
}
