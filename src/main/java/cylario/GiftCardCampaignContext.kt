/*
 * Groups a campaign id with its campaign strings and gift card contents.
 */
package cylario

import money.com.invoicemanager.core.data.model.cylario.GiftCardContent

data class GiftCardCampaignContext (
    val campaign: List<String>,
    val campaignId: Int,
    val contents: List<GiftCardContent>
)
