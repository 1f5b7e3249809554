/*
 * Keeps two composable lambdas as object fields, so each one is built once and the same instance
 * is reused wherever it is passed.
 */
package money.com.invoicemanager.feature.prizematcher

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import icons.AppIcons
import money.com.invoicemanager.core.designsystem.ThemeAccessor
import resources.ImageResources

//region object ComposableSingletonsPrizeMatcherScreen
object ComposableSingletonsPrizeMatcherScreen {
    /**
     * Draws the app icon with no content description, tinted in the theme's primary color.
     */
    val icon: @Composable () -> Unit = {
        Icon(ImageResources.painter(AppIcons.icon()), null, tint = ThemeAccessor.colors.primary)
    }
    /**
     * Renders PrizeMatcherContent with fixed sample state, MatchPeriodState.Unset and callbacks
     * that do nothing.
     */
    val prizeMatcherContentPreview: @Composable () -> Unit = {
        PrizeMatcherContent(
            true,
            true,
            MatchPeriodState.Unset,
            PrizeMatcherUiState(false, "152", emptyMap(), MatchState.Reset),
            0,
            Modifier,
            {},
            {},
            { _, _ -> },
            {},
            {}
        )
    }
}
//endregion
