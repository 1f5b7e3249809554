package money.com.invoicemanager.core.designsystem

import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

/** The app's text styles: bN is bold at N sp, nN normal weight at N sp. */
val defaultTypography = InvoiceManagerTypography(
    b10 = TextStyle(fontSize = 10.sp, fontWeight = FontWeight.Bold),
    b12 = TextStyle(fontSize = 12.sp, fontWeight = FontWeight.Bold),
    b14 = TextStyle(fontSize = 14.sp, fontWeight = FontWeight.Bold),
    b16 = TextStyle(fontSize = 16.sp, fontWeight = FontWeight.Bold),
    b20 = TextStyle(fontSize = 20.sp, fontWeight = FontWeight.Bold),
    b24 = TextStyle(fontSize = 24.sp, fontWeight = FontWeight.Bold),
    n10 = TextStyle(fontSize = 10.sp),
    n12 = TextStyle(fontSize = 12.sp),
    n14 = TextStyle(fontSize = 14.sp),
    n16 = TextStyle(fontSize = 16.sp),
    n20 = TextStyle(fontSize = 20.sp),
    n24 = TextStyle(fontSize = 24.sp),
    n32 = TextStyle(fontSize = 32.sp),
    n36 = TextStyle(fontSize = 36.sp),
)

/** Outside IMTheme every slot is TextStyle.Default. */
val LocalTypography = staticCompositionLocalOf { InvoiceManagerTypography() }

/** Named Material-style text roles used by the shared components. */
object AppTypography {
    val titleMedium = TextStyle(fontSize = 17.sp, fontWeight = FontWeight.Bold)
    val bodyMedium = TextStyle(fontSize = 14.sp)
    val labelMedium = TextStyle(fontSize = 12.sp)
    val button = TextStyle(fontSize = 16.sp, fontWeight = FontWeight.Bold)
    val buttonText = button
}
