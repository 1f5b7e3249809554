/*
 * Click callback for the per-level trees; each invocation passes Unit to clickChannel.E.
 */
package money.com.invoicemanager.base.presentation.composables.smalltree

import kotlinx.coroutines.channels.e_2

internal class PreviewClickAction3(
    private val clickChannel: e_2<Unit>
): () -> Unit {
    override fun invoke() {
        clickChannel.E(Unit)
    }
}
