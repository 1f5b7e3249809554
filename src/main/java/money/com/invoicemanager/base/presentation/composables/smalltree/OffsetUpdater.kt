/*
 * Serves as a size callback: from size.j() it derives the tree height, turns it into a vertical
 * offset for the tree text and writes that offset into offsetDelegate.
 */
package money.com.invoicemanager.base.presentation.composables.smalltree

import androidx.compose.runtime.a1_2
import u1.e_2
import u1.h_2
import u1.p_2

internal class OffsetUpdater(
    private val density: e_2,
    private val availableTopSpaceOutside: h_2?,
    private val isSeedling: Boolean,
    private val offsetDelegate: a1_2<h_2>,
):
    (p_2) -> Unit {
    override fun invoke(size: p_2) {
        updateOffset(offset = size.j())
    }

    // Raises the text by half the tree's height, less the part beyond the available top space;
    // seedlings are raised by a further 28.
    private fun updateOffset(offset: Long) {
        val treeHeight = density.q(p_2.f(offset))
        val offsetX = h_2.k(treeHeight / 2)
        var treeTextOffset = 0f
        // treeTextOffset stays 0 when availableTopSpaceOutside is null or when h_2.j(offsetX, q())
        // is not positive.
        availableTopSpaceOutside?.run {
            if (h_2.j(
                    offsetX,
                    q()
                ) > 0
            ) treeTextOffset = offsetX - q()
        }
        val offsetXWithOverlappingText = h_2.k(treeTextOffset)
        val textOffsetY = h_2.k(-1 * offsetX)
        // Example: offsetX 50 and q() 30 give treeTextOffset 20, so offsetY is -50 + 20 = -30, or
        // -58 for a seedling.
        val offsetY = h_2.k(h_2.k(textOffsetY + offsetXWithOverlappingText) + h_2.k(if (isSeedling) -28f else 0f))
        updateOffset(delegate = offsetDelegate, offset = offsetY)
    }
}
