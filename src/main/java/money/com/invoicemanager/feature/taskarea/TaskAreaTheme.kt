/*
 * Maps the theme role names used by the task area onto the app's colours and text styles, as
 * extension getters evaluated on every access.
 */
package money.com.invoicemanager.feature.taskarea

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import money.com.invoicemanager.core.designsystem.IMColorPalette
import money.com.invoicemanager.core.designsystem.IMColors
import money.com.invoicemanager.core.designsystem.InvoiceManagerTypography

// The theme roles the task area screens name, drawn from the app's colours and text styles.
internal val IMColors.surfaceContainerLowest: Color get() = surface
/**
 * Fixed palette values like this one ignore the receiver, while the roles that read surface,
 * onSurfaceHint, primary or outline follow the IMColors instance.
 */
internal val IMColors.onSurfaceVariant: Color get() = IMColorPalette.gray8
/**
 * textSecondary and secondaryText are the same colour.
 */
internal val IMColors.textSecondary: Color get() = onSurfaceHint
internal val IMColors.secondaryText: Color get() = onSurfaceHint
internal val IMColors.progressIndicator: Color get() = IMColorPalette.gray7
internal val IMColors.placeholderText: Color get() = IMColorPalette.gray5
internal val IMColors.actionText: Color get() = primary
internal val IMColors.divider: Color get() = outline

internal val InvoiceManagerTypography.titleMedium: TextStyle get() = b16
/**
 * titleSmall and buttonLabel both resolve to b14.
 */
internal val InvoiceManagerTypography.titleSmall: TextStyle get() = b14
internal val InvoiceManagerTypography.bodySmall: TextStyle get() = n12
internal val InvoiceManagerTypography.buttonLabel: TextStyle get() = b14
