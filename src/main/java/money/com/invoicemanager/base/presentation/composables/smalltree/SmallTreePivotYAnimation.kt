/*
 * Supplies the animation spec for a Float animated by a Transition over SmallTreeState, giving
 * every segment a 1500 ms tween with the easing from a0_2.c().
 */
package money.com.invoicemanager.base.presentation.composables.smalltree

import androidx.compose.animation.core.FiniteAnimationSpec
import androidx.compose.animation.core.Transition
import androidx.compose.animation.core.a0_2
import androidx.compose.animation.core.tween
import androidx.compose.runtime.Composer

internal object SmallTreePivotYAnimation :
    (Transition.Segment<SmallTreeState>, Composer, Int) -> FiniteAnimationSpec<Float> {
    override fun invoke(
        segment: Transition.Segment<SmallTreeState>,
        composer: Composer,
        changed: Int
    ): FiniteAnimationSpec<Float> {
        // Duration and easing match SmallTreePivotXAnimation, so both pivot values take equally
        // long and follow the same curve.
        return tween(
            durationMillis = 1500,
            easing = a0_2.c()
        )
    }
}
