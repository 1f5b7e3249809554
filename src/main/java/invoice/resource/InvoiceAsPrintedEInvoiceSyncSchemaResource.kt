/*
 * Holds nullable printed e-invoice sync values, which toSyncSchema copies in this order.
 */
package invoice.resource

import java.time.LocalDate

data class InvoiceAsPrintedEInvoiceSyncSchemaResource(
    val invoiceNum: String?,
    val period: String?,
    val invoiceDate: LocalDate?,
    val randomNumber: String?,
    val rawString: String?
)
