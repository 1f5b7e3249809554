/*
 * Bundles an optional MessageContent filter configuration with an invoice period as one value.
 */
package invoice2

import money.com.invoicemanager.core.common.InvoicePeriod
import money.com.invoicemanager.fragment.MessageContent

data class InvoiceListQuery(
    val filterConfig: MessageContent?,
    val period: InvoicePeriod
) {
    companion object
}
