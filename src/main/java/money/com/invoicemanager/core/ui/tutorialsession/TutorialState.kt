/*
 * Snapshot of one tutorial's visibility and whether others may show over it.
 */
package money.com.invoicemanager.core.ui.tutorialsession

data class TutorialState(
    val identifier: String,
    val canBeOverlapped: Boolean,
    val isShowing: Boolean,
)
