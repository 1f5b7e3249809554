/*
 * Maps each failure case to the user-facing message text shown for it.
 */
package money.com.invoicemanager.feature.aggregate_carriers.presentation

internal enum class FailureReason {
    EmailAddressNotValid,
    NoInternet,
    IncorrectVerificationCode,
    CarrierAlreadyBound;

    /**
     * The when covers every constant without an else branch, so adding a constant will not compile
     * until it gets a message here.
     */
    fun getMessage(): String {
        return when (this) {
            EmailAddressNotValid -> {
                "信箱格式輸入錯誤，請重新嘗試！"
            }
            NoInternet -> {
                "請確認網路連線狀況並再次嘗試！"
            }
            IncorrectVerificationCode -> {
                "驗證碼輸入錯誤，請重新嘗試！"
            }
            CarrierAlreadyBound -> {
                "此跨境電商載具已存在，載具無法重複歸戶，請更換電子信箱帳號並重試。"
            }
        }
    }
}
