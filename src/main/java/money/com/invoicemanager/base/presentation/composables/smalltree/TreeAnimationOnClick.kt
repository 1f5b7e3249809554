/*
 * Creates an l0_2 from SmallTreeState.Scaled, calls its e with Normal, then passes it and the
 * delegate to updateSmallTreeState.
 */
package money.com.invoicemanager.base.presentation.composables.smalltree

import androidx.compose.animation.core.l0_2
import androidx.compose.runtime.a1_2

internal suspend fun treeAnimationOnClick(
    smallTreeStateDelegate: a1_2<l0_2<SmallTreeState>>,
) {
    val treeState = l0_2(SmallTreeState.Scaled)
    treeState.e(SmallTreeState.Normal)
    updateSmallTreeState(smallTreeStateDelegate, treeState)
}
