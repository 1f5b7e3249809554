/*
 * Holds a campaign item's name, its reward name, a state and an optional action URL.
 */
package money.com.invoicemanager.feature.hotmap.domain.model

data class CylaRio(
    val campaignId: Int,
    val itemName: String,
    val rewardName: String,
    val state: CylaRioState,
    val actionUrl: String?,
)
