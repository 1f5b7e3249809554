/*
 * Holds a nullable seller name with two integer totals, times and sum.
 */
package app.invoice2

data class InvoiceAsHotspotAnalyticsChartItem(
    val sellerName: String?,
    val times: Int,
    val sum: Int
)
