/*
 * Text counterpart of TreeClickRunner: onTreeTextClick runs first, then treeAnimationOnClick,
 * whose t1_2 result is ignored.
 */
package money.com.invoicemanager.base.presentation.composables.smalltree

import kotlinx.coroutines.t1_2

internal class TreeTextClickRunner(
    private val onTreeTextClick: () -> Unit,
    private val treeAnimationOnClick: () -> t1_2,
): () -> Unit {
    override fun invoke() {
        onTreeTextClick()
        treeAnimationOnClick()
    }
}
