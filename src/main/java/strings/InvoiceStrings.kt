/*
 * Only resource ids are held, and text is looked up where they are used; deleteConfirm points at
 * the delete_title resource.
 */
package strings

import money.com.invoicemanager.R

/** String resources of the invoice detail page. */
object InvoiceStrings {
    val sellerLabel = R.string.invoice_seller_label
    val cloudTag = R.string.invoice_cloud_tag
    val printedTag = R.string.invoice_printed_tag
    val randomNumberLabel = R.string.invoice_random_number_label
    val deleteInvoiceMessage = R.string.delete_invoice_message
    val deleteConfirm = R.string.delete_title
}
