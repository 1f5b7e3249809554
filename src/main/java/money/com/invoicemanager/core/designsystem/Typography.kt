package money.com.invoicemanager.core.designsystem

import androidx.compose.runtime.Composable
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

/**
 * The app's text styles: bN is bold at N sp, nN normal weight at N sp.
 */
val defaultTypography = InvoiceManagerTypography(
    b10 = TextStyle(fontSize = 10.sp, fontWeight = FontWeight.Bold),
    b12 = TextStyle(fontSize = 12.sp, fontWeight = FontWeight.Bold),
    b14 = TextStyle(fontSize = 14.sp, fontWeight = FontWeight.Bold),
    b16 = TextStyle(fontSize = 16.sp, fontWeight = FontWeight.Bold),
    b20 = TextStyle(fontSize = 20.sp, fontWeight = FontWeight.Bold),
    b24 = TextStyle(fontSize = 24.sp, fontWeight = FontWeight.Bold),
    n10 = TextStyle(fontSize = 10.sp, fontWeight = FontWeight.Normal),
    n12 = TextStyle(fontSize = 12.sp, fontWeight = FontWeight.Normal),
    n14 = TextStyle(fontSize = 14.sp, fontWeight = FontWeight.Normal),
    n16 = TextStyle(fontSize = 16.sp, fontWeight = FontWeight.Normal),
    n20 = TextStyle(fontSize = 20.sp, fontWeight = FontWeight.Normal),
    n24 = TextStyle(fontSize = 24.sp, fontWeight = FontWeight.Normal),
    n32 = TextStyle(fontSize = 32.sp, fontWeight = FontWeight.Normal),
    n36 = TextStyle(fontSize = 36.sp, fontWeight = FontWeight.Normal),
)

/** Read outside IMTheme it gives the same default styles. */
val LocalTypography = staticCompositionLocalOf { defaultTypography }

/** The typography of the nearest IMTheme. */
@Composable
fun typography(): InvoiceManagerTypography = LocalTypography.current

/**
 * Named text styles of the shared components, taken from [defaultTypography].
 */
object AppTypography {
    val bodyMedium: TextStyle get() = defaultTypography.n14
    val bodySmall: TextStyle get() = defaultTypography.n12
    val caption: TextStyle get() = defaultTypography.n12
    val labelSmall: TextStyle get() = defaultTypography.n10
    val button: TextStyle get() = defaultTypography.b16
    val buttonText: TextStyle get() = defaultTypography.b14
    val labelMedium: TextStyle get() = defaultTypography.n12
    val titleMedium: TextStyle get() = defaultTypography.b16
}
