/*
 * Clears the search text and then notifies the caller.
 */
package money.com.invoicemanager.feature.carrier.presentation.composables

import androidx.compose.runtime.MutableState

class ClearSearchClickAction(
    private val onSearchClearClick: () -> Unit,
    private val inputText: MutableState<String>,
) : () -> Unit {

    override fun invoke() {
        // The text is cleared first, so onSearchClearClick already sees the empty value.
        inputText.value = ""
        onSearchClearClick.invoke()
    }
}
