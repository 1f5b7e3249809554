/*
 * Immutable value holding a barcode, a verify code and winning-invoice flags; every field defaults
 * to empty or false.
 */
package money.com.invoicemanager.feature.setting

data class SettingUiState(
   val barcode: String = "",
   val verifyCode: String = "",
   val hasNewWinningInvoice: Boolean = false,
   val lastWinningPeriod: String = "",
   val isVerifyCodeExpired: Boolean = false
)
