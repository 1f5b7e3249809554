/*
 * Supplies the float animation spec for each segment of a TopBarState transition, choosing it by
 * the direction of that segment.
 */
package money.com.invoicemanager.feature.invoice.presentation

import androidx.compose.animation.core.FiniteAnimationSpec
import androidx.compose.animation.core.Transition
import androidx.compose.animation.core.spring
import androidx.compose.animation.core.tween
import androidx.compose.runtime.Composable

internal object NormalContentAlphaSpec :
    @Composable Transition.Segment<TopBarState>.() -> FiniteAnimationSpec<Float> {
    @Composable
    override fun invoke(segment: Transition.Segment<TopBarState>): FiniteAnimationSpec<Float> {
        val animationSpec: FiniteAnimationSpec<Float> =
            if (with(segment) { TopBarState.Normal isTransitioningTo TopBarState.Search }) spring() else tween(200, 200)
        return animationSpec
    }
}
