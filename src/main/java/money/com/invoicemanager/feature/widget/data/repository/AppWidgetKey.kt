/*
 * Key for widget lookups; two keys with equal agent and os compare equal.
 */
package money.com.invoicemanager.feature.widget.data.repository

data class AppWidgetKey (
    val agent: String,
    val os: String,
)
