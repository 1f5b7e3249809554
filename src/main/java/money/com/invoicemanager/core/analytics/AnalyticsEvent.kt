/*
 * Analytics event made of a type name plus ordered string key/value parameters, with no parameters
 * by default.
 */
package money.com.invoicemanager.core.analytics

data class AnalyticsEvent(
    val type: String,
    val params: List<Param> = emptyList()
) {
    data class Param(
        val key: String,
        val value: String
    )
}
