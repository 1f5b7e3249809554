/*
 * Callback that opens a menu by handing the shared expanded state and true to writeExpanded.
 */
package money.com.invoicemanager.feature.cardcenter

import androidx.compose.runtime.MutableState

/** 展開選單。 */
internal class ExpandMenuAction(
    private val expanded: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        writeExpanded(expanded, true)
    }
}
