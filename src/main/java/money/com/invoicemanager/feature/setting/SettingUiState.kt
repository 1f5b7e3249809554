/*
 * Holds what the setting screen shows; the defaults are the state before any data arrives.
 */
package money.com.invoicemanager.feature.setting

data class SettingUiState(
    val barcode: String? = null,
    val verifyCode: String? = null,
    val hasNewWinningInvoice: Boolean = false,
    val lastWinningPeriod: String? = null,
    val isVerifyCodeExpired: Boolean = false,
)
