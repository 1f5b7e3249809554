/*
 * Flips the shared Boolean state on each call, so true becomes false and a second call restores
 * true.
 */
package money.com.invoicemanager.base.presentation.composables

import androidx.compose.runtime.MutableState

private class StylePreviewBulbToggle(
    private val isBulbOnState: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        isBulbOnState.value = !isBulbOnState.value
    }
}
