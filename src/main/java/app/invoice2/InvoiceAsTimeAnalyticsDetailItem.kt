/*
 * Keeps the date as a String, with integer times and sum.
 */
package app.invoice2

data class InvoiceAsTimeAnalyticsDetailItem(
    val date: String,
    val times: Int,
    val sum: Int
)
