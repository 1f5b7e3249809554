package money.com.invoicemanager.feature.invoice.presentation

import money.com.invoicemanager.utils.DateUtils

internal object EmptyMoneyFormatter : (Number) -> String {
    override fun invoke(number: Number): String {
        // Converts the number to its string form first, then delegates the formatting to
        // DateUtils.formatMoney.
        return DateUtils.formatMoney(number.toString())
    }
}
