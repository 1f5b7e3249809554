/*
 * Copies date, times and sum into the app's time-analytics detail item.
 */
package invoice.resource

import app.invoice2.InvoiceAsTimeAnalyticsDetailItem

fun InvoiceAsTimeAnalyticsDetailItemResource.toTimeItem() =
    InvoiceAsTimeAnalyticsDetailItem(date, times, sum)
