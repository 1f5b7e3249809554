/*
 * Two save requests for manually entered invoices. The printed e-invoice form carries number,
 * date, random number and period; the traditional form adds money, seller name and point, all as
 * strings.
 */
package money.com.invoicemanager.feature.manualinput

sealed class SaveInvoiceAction {
    data class SavePrintedEInvoiceWith(
        val invoiceNum: String,
        val invoiceDate: String,
        val randomNumber: String,
        val period: String,
    ) : SaveInvoiceAction()

    data class SaveTraditionalInvoiceWith(
        val invoiceNum: String,
        val invoiceDate: String,
        val randomNumber: String,
        val period: String,
        val money: String,
        val sellerName: String,
        val point: String,
    ) : SaveInvoiceAction()
}
