/*
 * Tracks which tutorials are showing and tells each whether it may appear. updateState keeps one
 * entry per identifier in a shared set flow, and each composable observer derives its readiness
 * from that set within its composition's scope.
 */
package money.com.invoicemanager.core.ui.tutorialsession

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update

class TutorialSessionManagerImpl : TutorialSessionManager {
    private val states = MutableStateFlow<Set<TutorialState>>(emptySet())

    @Composable
    override fun isTutorialReadyToShowState(identifier: String): State<Boolean> {
        val scope = rememberCoroutineScope()
        // Use remember with key so it's re-created if identifier changes (important!)
        val isReadyToShowFlow = remember(identifier) { this.isReadyToShowFlow(scope, identifier) }
        return isReadyToShowFlow.collectAsState()
    }

    /**
     * Ready means no other identifier is showing with canBeOverlapped false; the own entry is
     * ignored and an empty set counts as ready. Example: A showing and not overlappable makes B
     * false and A true. The initial value is false.
     */
    fun isReadyToShowFlow(scope: CoroutineScope, identifier: String): StateFlow<Boolean> {
        return states.map { states ->
            val others = states.filterNot { it.identifier == identifier }
            others.none { !it.canBeOverlapped && it.isShowing }
        }.onEach { isReady ->
            "isReadyToShow[$identifier]: $isReady"
        }.stateIn(scope, SharingStarted.WhileSubscribed(), false)
    }

    override fun updateState(
        identifier: String,
        isShowing: Boolean,
        canBeOverlapped: Boolean
    ) {
        states.update {
            val newSet = it.toMutableSet()
            // Dropping the old entry first keeps one entry per identifier, since differing flags
            // make unequal data objects.
            newSet.removeIf { it.identifier == identifier }
            newSet.add(TutorialState(identifier, canBeOverlapped, isShowing))
            newSet
        }
    }
}
