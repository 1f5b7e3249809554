package money.com.invoicemanager.core.designsystem

import androidx.compose.runtime.Composable
import androidx.compose.ui.text.TextStyle

/**
 * The getters are composable, so they can only be read during composition, and return the nearest
 * IMTheme values.
 */
object ThemeAccessor {
    val colors: IMColors
        @Composable
        get() = LocalIMColors.current

    val typography: InvoiceManagerTypography
        @Composable
        get() = LocalTypography.current

    /** The typography by text role, as the Home tab's reward section names its styles. */
    val textStyle: TextRoles
        @Composable
        get() = TextRoles(LocalTypography.current)

    class TextRoles(typography: InvoiceManagerTypography) {
        val headline: TextStyle = typography.b16
        val body: TextStyle = typography.n14
        val callout: TextStyle = typography.n14
        val footnote: TextStyle = typography.n12
        val caption: TextStyle = typography.n10
    }
}
