/*
 * Copies seller name, times and sum into the app's hotspot chart item.
 */
package invoice.resource

import app.invoice2.InvoiceAsHotspotAnalyticsChartItem

fun InvoiceAsHotspotAnalyticsChartItemResource.toHotspotItem() =
    InvoiceAsHotspotAnalyticsChartItem(sellerName, times, sum)
