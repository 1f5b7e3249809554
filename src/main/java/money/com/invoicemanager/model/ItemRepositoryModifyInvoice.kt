/*
 * Replaces a stored invoice number; returns false when newInvoice is null or the update fails.
 */
package money.com.invoicemanager.model

internal suspend fun ItemRepository.modifyInvoice(newInvoice: String?, invoice: String): Boolean {
    if (newInvoice == null) return false
    val invoiceRepository = this.invoiceRepository
    return invoiceRepository.replaceInvoiceNumber(newInvoice, invoice).getOrDefault(false)
}
