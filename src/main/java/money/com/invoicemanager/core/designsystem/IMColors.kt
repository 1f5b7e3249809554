package money.com.invoicemanager.core.designsystem

import androidx.compose.ui.graphics.Color

/**
 * Each on* color is meant for content drawn over its matching color.
 */
data class IMColors(
    val background: Color,
    val outline: Color,
    val primary: Color,
    val secondary: Color,
    val surface: Color,
    val onBackground: Color,
    val onPrimary: Color,
    val onSecondary: Color,
    val onSurface: Color,
    val onSurfaceHint: Color,
) {
    /** Body and title text on the surface. */
    val text: Color get() = onSurface
    val primaryText: Color get() = onSurface
    val textPrimary: Color get() = onSurface
    /** Secondary text and hints. */
    val textSecondary: Color get() = onSurfaceHint
    val onSurfaceVariant: Color get() = onSurfaceHint
    /** Lines between list rows. */
    val divider: Color get() = outline
    /** Highlight for selected tabs and their indicator. */
    val accent: Color get() = secondary
}
