/*
 * Click callback that first calls onTreeClick, then treeAnimationOnClick, ignoring the t1_2 it
 * returns.
 */
package money.com.invoicemanager.base.presentation.composables.smalltree

import kotlinx.coroutines.t1_2

internal class TreeClickRunner(
    private val onTreeClick: () -> Unit,
    private val treeAnimationOnClick: () -> t1_2,
): () -> Unit {
    override fun invoke() {
        onTreeClick()
        treeAnimationOnClick()
    }
}
