package money.com.invoicemanager.core.designsystem

import androidx.compose.ui.text.TextStyle

/** Named heading styles, taken from [defaultTypography]. */
object IMTypography {
    val h3: TextStyle get() = defaultTypography.b20
    /** Body text of bars pinned to the bottom, such as the notification hint snackbar. */
    val bot: TextStyle get() = defaultTypography.n14
}
