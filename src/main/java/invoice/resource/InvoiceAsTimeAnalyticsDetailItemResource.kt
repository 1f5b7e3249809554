/*
 * Holds one time-analytics row: a non-null date string, times and sum.
 */
package invoice.resource

data class InvoiceAsTimeAnalyticsDetailItemResource(
    val date: String,
    val times: Int,
    val sum: Int
)
