/*
 * Contract for coordinating tutorials: callers report each tutorial's showing state and observe
 * whether their own may show.
 */
package money.com.invoicemanager.core.ui.tutorialsession

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State

interface TutorialSessionManager {
    @Composable
    fun isTutorialReadyToShowState(identifier: String): State<Boolean>

    fun updateState(
        identifier: String,
        isShowing: Boolean,
        canBeOverlapped: Boolean
    )
}
