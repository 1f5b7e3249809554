/*
 * Each invocation passes Unit to clickChannel.E, like PreviewClickAction1 does.
 */
package money.com.invoicemanager.base.presentation.composables.smalltree

import kotlinx.coroutines.channels.e_2

internal class PreviewClickAction2(
    private val clickChannel: e_2<Unit>
): () -> Unit {
    override fun invoke() {
        clickChannel.E(Unit)
    }
}
