/*
 * Declares the one input event for the invoice detail screen, which carries the lookup keys.
 */
package money.com.invoicemanager.feature.invoicedetail

sealed class DetailEvent {
    data class Initialize(
        val invoiceNum: String?,
        val period: String?,
        val keyword: String,
        val carrierId2: String,
        val carrierType: String
    ) : DetailEvent()
}
