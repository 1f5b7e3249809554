/*
 * Callback that closes a menu by handing the shared expanded state and false to writeExpanded.
 */
package money.com.invoicemanager.feature.cardcenter

import androidx.compose.runtime.MutableState

/** 收合選單。 */
internal class CollapseMenuAction(
    private val expanded: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        writeExpanded(expanded, false)
    }
}
