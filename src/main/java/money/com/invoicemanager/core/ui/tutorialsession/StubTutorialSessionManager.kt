/*
 * No-op tutorial session manager: every identifier is always reported ready, and state updates are
 * discarded.
 */
package money.com.invoicemanager.core.ui.tutorialsession

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState

import kotlinx.coroutines.flow.MutableStateFlow

class StubTutorialSessionManager : TutorialSessionManager {
    /**
     * Never updated, so every caller sees true regardless of identifier.
     */
    private val isTutorialReadyToShowState = MutableStateFlow(true)

    @Composable
    override fun isTutorialReadyToShowState(identifier: String): State<Boolean> {
        return isTutorialReadyToShowState.collectAsState()
    }

    override fun updateState(identifier: String, isShowing: Boolean, canBeOverlapped: Boolean) {}
}
