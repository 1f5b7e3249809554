/*
 * Lists gift card actions by raw string, including None, which GiftCardContent.Action lacks.
 */
package money.com.invoicemanager.core.data.model.cylario

import androidx.annotation.Keep
import rawvalue.RawValued

/**
 * 禮物卡action
 */

@Keep
enum class GiftCardAction(override val rawValue: String): RawValued {
    Link("link"),
    WebView("webview"),
    Page("page"),
    None("none"),
}
