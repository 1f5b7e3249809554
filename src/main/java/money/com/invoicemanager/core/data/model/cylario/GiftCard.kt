/*
 * Holds one gift card placement within a campaign, with an optional invoice number, position and
 * weight, and matches its location string against Location once, at construction.
 */
package money.com.invoicemanager.core.data.model.cylario

import cylario.GiftCardCampaignContext
import rawvalue.ActionOrRawValue
import rawvalue.RawValued

data class GiftCard(
    val campaignContext: GiftCardCampaignContext,
    val invNum: String?,
    val location: String,
    val position: Int?,
    val weight: Int?,
) {
    enum class Location constructor(override val rawValue: String): RawValued {
        Widget("widget"),
        Home("home"),
        After("after"),
        Inside("inside"),
        List("list");
    }

    /**
     * Its rawValue is the action string written into behavior log items.
     */
    enum class BehaviorAction constructor(override val rawValue: String): RawValued {
        Show("show"),
        View("view"),
        Click("click"),
        Get("get"),
        Use("use");
    }

    /**
     * A string not in Location, such as "home_ad", is kept as Raw("home_ad").
     */
    val locationResult: ActionOrRawValue<Location> =
        Location.values().find { it.rawValue == location }?.let { ActionOrRawValue.Matched(it) } ?: ActionOrRawValue.Raw(location)
}
