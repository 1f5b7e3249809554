/*
 * Concrete Compose dialog that renders whatever composable is held in its private state, drawing
 * nothing while that state is null.
 */
package money.com.invoicemanager.base.presentation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf

class ComposeDialogFragment : AbstractComposeDialogFragment() {
    private val contentState = mutableStateOf<(@Composable () -> Unit)?>(null)

    @Composable
    override fun Content() {
        contentState.value?.invoke()
    }
}
