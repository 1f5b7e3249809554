package money.com.invoicemanager.core.designsystem

import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

import androidx.compose.ui.text.TextStyle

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

/**
 * The app's text styles: b = bold, n = normal, followed by the size in sp.
 */
val defaultTypography = InvoiceManagerTypography(
    b10 = TextStyle(fontWeight = FontWeight.Bold, fontSize = 10.sp),
    b12 = TextStyle(fontWeight = FontWeight.Bold, fontSize = 12.sp),
    b14 = TextStyle(fontWeight = FontWeight.Bold, fontSize = 14.sp),
    b16 = TextStyle(fontWeight = FontWeight.Bold, fontSize = 16.sp),
    b20 = TextStyle(fontWeight = FontWeight.Bold, fontSize = 20.sp),
    b24 = TextStyle(fontWeight = FontWeight.Bold, fontSize = 24.sp),
    n10 = TextStyle(fontSize = 10.sp),
    n12 = TextStyle(fontSize = 12.sp),
    n14 = TextStyle(fontSize = 14.sp),
    n16 = TextStyle(fontSize = 16.sp),
    n20 = TextStyle(fontSize = 20.sp),
    n24 = TextStyle(fontSize = 24.sp),
    n32 = TextStyle(fontSize = 32.sp),
    n36 = TextStyle(fontSize = 36.sp),
)

val LocalTypography = staticCompositionLocalOf { defaultTypography }
