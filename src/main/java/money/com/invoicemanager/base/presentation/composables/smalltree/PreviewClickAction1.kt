/*
 * Click callback that passes Unit to clickChannel.E each time it is invoked.
 */
package money.com.invoicemanager.base.presentation.composables.smalltree

import kotlinx.coroutines.channels.e_2

internal class PreviewClickAction1(
    private val clickChannel: e_2<Unit>
): () -> Unit {
    override fun invoke() {
        clickChannel.E(Unit)
    }
}
