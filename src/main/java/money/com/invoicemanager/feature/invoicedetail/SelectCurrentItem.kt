/*
 * Callable that stores the chosen detail item in shared Compose state, replacing any earlier
 * selection.
 */
package money.com.invoicemanager.feature.invoicedetail

import androidx.compose.runtime.MutableState

internal class SelectCurrentItem(
    private val currentItem: MutableState<DetailItem?>
) : Function1<DetailItem, Unit> {
    override fun invoke(item: DetailItem) {
        currentItem.value = item
    }
}
