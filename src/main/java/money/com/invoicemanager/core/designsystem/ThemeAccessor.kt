package money.com.invoicemanager.core.designsystem

import androidx.compose.runtime.Composable

/**
 * Both getters are composable, so they can only be read during composition, and return the nearest
 * IMTheme values.
 */
object ThemeAccessor {
    val colors: IMColors
        @Composable
        get() = LocalIMColors.current

    val typography: InvoiceManagerTypography
        @Composable
        get() = LocalTypography.current
}
