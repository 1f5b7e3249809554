/*
 * Groups the mission's content entries under one enabled flag. Its nested enums repeat GiftCard's
 * strings, while each GiftCardMissionContent matches its location against its own enum, which also
 * has home_ad.
 */
package money.com.invoicemanager.core.data.model.cylario

import rawvalue.RawValued

data class GiftCardMission(
    val isEnabled: Boolean,
    val giftCards: List<GiftCardMissionContent>,
) {
    enum class Location constructor(override val rawValue: String): RawValued {
        Widget("widget"),
        Home("home"),
        After("after"),
        Inside("inside"),
        List("list");
    }

    enum class BehaviorAction constructor(override val rawValue: String): RawValued {
        Show("show"),
        View("view"),
        Click("click"),
        Get("get"),
        Use("use");
    }
}
