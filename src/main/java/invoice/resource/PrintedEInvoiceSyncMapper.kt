package invoice.resource

import app.invoice2.PrintedEInvoiceSyncResource

/**
 * Several arguments share type String?, so a wrong order still compiles.
 */
fun InvoiceAsPrintedEInvoiceSyncSchemaResource.toSyncSchema() =
    PrintedEInvoiceSyncResource(invoiceNum, period, invoiceDate, randomNumber, rawString)
