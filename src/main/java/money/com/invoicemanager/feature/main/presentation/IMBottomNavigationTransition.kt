/*
 * Animates a progress value from 0 to 1 as the selected flag changes and blends the inactive and
 * active colors by it. The blend is provided to descendants as content color plus alpha, and the
 * raw progress is passed to the content.
 */
package money.com.invoicemanager.feature.main.presentation

import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.material.LocalContentAlpha
import androidx.compose.material.LocalContentColor
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.getValue
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.lerp

/**
 * Shared by every call, so each item moves along the same 300 ms curve.
 */
private val animationSpec =
    tween<Float>(
        durationMillis = 300,
        easing = FastOutSlowInEasing,
    )

@Composable
fun IMBottomNavigationTransition(
    activeColor: Color,
    inactiveColor: Color,
    selected: Boolean,
    content: @Composable (progress: Float) -> Unit,
) {
    val animationProgress by animateFloatAsState(
        targetValue = if (selected) 1f else 0f,
        animationSpec = animationSpec,
        label = "BottomNavigationTransition",
    )

    // At progress 0.5 the color lies halfway between both colors, alpha included.
    val targetColor = lerp(inactiveColor, activeColor, animationProgress)

    // The color is provided opaque and its alpha separately, since Material content reads these
    // two locals as a pair.
    CompositionLocalProvider(
        LocalContentColor provides targetColor.copy(alpha = 1f),
        LocalContentAlpha provides targetColor.alpha,
    ) {
        content(animationProgress)
    }
}
