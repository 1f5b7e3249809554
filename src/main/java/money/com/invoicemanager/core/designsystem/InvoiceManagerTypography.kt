package money.com.invoicemanager.core.designsystem

import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

/**
 * Every slot defaults to TextStyle.Default, so a no-argument instance styles all text alike;
 * override single slots through named arguments or copy().
 */
data class InvoiceManagerTypography(
    val b10: TextStyle = TextStyle.Default,
    val b12: TextStyle = TextStyle.Default,
    val b14: TextStyle = TextStyle.Default,
    val b16: TextStyle = TextStyle.Default,
    val b20: TextStyle = TextStyle.Default,
    val b24: TextStyle = TextStyle.Default,
    val n10: TextStyle = TextStyle.Default,
    val n12: TextStyle = TextStyle.Default,
    val n14: TextStyle = TextStyle.Default,
    val n16: TextStyle = TextStyle.Default,
    val n20: TextStyle = TextStyle.Default,
    val n24: TextStyle = TextStyle.Default,
    val n32: TextStyle = TextStyle.Default,
    val n36: TextStyle = TextStyle.Default,
)

private fun style(size: Int, weight: FontWeight) = TextStyle(fontSize = size.sp, fontWeight = weight)

/**
 * The app's text styles: b* are bold and n* normal, the number is the font size in sp.
 */
val defaultTypography = InvoiceManagerTypography(
    b10 = style(10, FontWeight.Bold),
    b12 = style(12, FontWeight.Bold),
    b14 = style(14, FontWeight.Bold),
    b16 = style(16, FontWeight.Bold),
    b20 = style(20, FontWeight.Bold),
    b24 = style(24, FontWeight.Bold),
    n10 = style(10, FontWeight.Normal),
    n12 = style(12, FontWeight.Normal),
    n14 = style(14, FontWeight.Normal),
    n16 = style(16, FontWeight.Normal),
    n20 = style(20, FontWeight.Normal),
    n24 = style(24, FontWeight.Normal),
    n32 = style(32, FontWeight.Normal),
    n36 = style(36, FontWeight.Normal),
)

/** Read outside IMTheme it gives the plain default styles. */
val LocalTypography = staticCompositionLocalOf { InvoiceManagerTypography() }
