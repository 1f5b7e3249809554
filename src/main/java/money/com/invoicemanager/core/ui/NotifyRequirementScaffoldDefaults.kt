package money.com.invoicemanager.core.ui

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.luminance
import money.com.invoicemanager.core.designsystem.IMColorPalette

/**
 * The colours of a NotifyRequirementScaffold: its background, the colour of the screen content on
 * it, the status and system bar colours while the snackbar is hidden (with dark or light icons),
 * and whether the screen shows a divider line.
 */
data class NotifyRequirementConstants(
    val backgroundColor: Color,
    val contentColor: Color,
    val statusBarColor: Color,
    val statusBarDarkIcons: Boolean,
    val systemBarsColor: Color,
    val systemBarsDarkIcons: Boolean,
    val showDivider: Boolean,
)

object NotifyRequirementScaffoldDefaults {
    /**
     * The bars take the container colour. Their icons are dark on a light container and light on
     * a dark one, unless darkIcons says otherwise.
     */
    fun colors(
        containerColor: Color = IMColorPalette.gray1,
        contentColor: Color = IMColorPalette.gray10,
        showDivider: Boolean = true,
        darkIcons: Boolean = containerColor.luminance() > 0.5f,
    ): NotifyRequirementConstants = NotifyRequirementConstants(
        backgroundColor = containerColor,
        contentColor = contentColor,
        statusBarColor = containerColor,
        statusBarDarkIcons = darkIcons,
        systemBarsColor = containerColor,
        systemBarsDarkIcons = darkIcons,
        showDivider = showDivider,
    )
}
