package money.com.invoicemanager.core.designsystem

import androidx.compose.ui.text.TextStyle

/** Named heading styles, taken from [defaultTypography]. */
object IMTypography {
    val h3: TextStyle get() = defaultTypography.b20
}
