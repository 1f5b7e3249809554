/*
 * Copies the five sync values, in declared order, into PrintedEInvoiceSyncSchemaResource.
 */
package invoice.resource

import app.invoice2.PrintedEInvoiceSyncSchemaResource

fun InvoiceAsPrintedEInvoiceSyncSchemaResource.toSyncSchema() =
    PrintedEInvoiceSyncSchemaResource(invoiceNum, period, invoiceDate, randomNumber, rawString)
