/*
 * Describes one mission content item, joining placement data (location, position, weight) with
 * display data (action, banner, link, type, duration). Location, action and type are each matched
 * once at construction against the nested enums below.
 */
package money.com.invoicemanager.core.data.model.cylario

import rawvalue.ActionOrRawValue
import rawvalue.RawValued

data class GiftCardMissionContent(
    val action: String,
    val location: String,
    val position: Int?,
    val weight: Int?,
    // bannerUrl:banner圖片
    val bannerUrl: String,
    val contentId: Int,
    val link: String,
    // type:text,banner
    val type: String,
    val displaySecond: Double,
) {
    /**
     * Unlike GiftCard.Location this includes home_ad, so "home_ad" gives Matched(HomeAd).
     */
    enum class Location constructor(override val rawValue: String): RawValued {
        Widget("widget"),
        Home("home"),
        HomeAd("home_ad"),
        After("after"),
        Inside("inside"),
        List("list");
    }

    enum class Type constructor(override val rawValue: String): RawValued {
        Text("text"),
        Banner("banner");
    }

    enum class Action constructor(override val rawValue: String): RawValued {
        Link("link"),
        WebView("webview"),
        Page("page");
    }

    /**
     * The original string stays in location, so an unmatched value such as "footer" is kept as
     * Raw("footer") rather than failing.
     */
    val locationResult: ActionOrRawValue<Location> =
        Location.values().find { it.rawValue == location }.let { it?.let { ActionOrRawValue.Matched(it) } ?: ActionOrRawValue.Raw(location) }

    val actionResult: ActionOrRawValue<Action> =
        Action.values().find { it.rawValue == action }.let { it?.let { ActionOrRawValue.Matched(it) } ?: ActionOrRawValue.Raw(action) }

    val typeResult: ActionOrRawValue<Type> =
        Type.values().find { it.rawValue == type }.let { it?.let { ActionOrRawValue.Matched(it) } ?: ActionOrRawValue.Raw(type) }
}
