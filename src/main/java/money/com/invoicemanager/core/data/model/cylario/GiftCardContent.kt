/*
 * Describes one piece of gift card content and how long it is shown. Its action and type strings
 * are matched at construction against the nested enums, giving Matched for a known value and Raw
 * with the original string otherwise.
 */
package money.com.invoicemanager.core.data.model.cylario

import rawvalue.ActionOrRawValue
import rawvalue.RawValued

data class GiftCardContent(
    // action: link, webview, page
    val action: String,
    // bannerUrl:banner圖片
    val bannerUrl: String,
    val contentId: Int,
    val link: String,
    // type:text,banner
    val type: String,
    val displaySecond: Double,
) {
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
     * "none" has no Action entry here, so it stays Raw("none").
     */
    val actionResult: ActionOrRawValue<Action> =
        Action.values().find { it.rawValue == action }.let { it?.let { ActionOrRawValue.Matched(it) } ?: ActionOrRawValue.Raw(action) }

    val typeResult: ActionOrRawValue<Type> =
        Type.values().find { it.rawValue == type }.let { it?.let { ActionOrRawValue.Matched(it) } ?: ActionOrRawValue.Raw(type) }
}
