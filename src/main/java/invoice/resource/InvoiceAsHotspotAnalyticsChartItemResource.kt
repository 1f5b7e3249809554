/*
 * Holds a seller's hotspot figures, with times and sum as non-null Ints.
 */
package invoice.resource

data class InvoiceAsHotspotAnalyticsChartItemResource(
    val sellerName: String?,
    val times: Int,
    val sum: Int
)
