package money.com.invoicemanager.core.model.invoice

/**
 * Invoice verification states, each paired with a fixed Chinese text label.
 */
enum class InvoiceVerifyStatus(val text: String) {
    Unknown(""),
    Verified("已確認"),
    Invalid("已作廢"),
}
