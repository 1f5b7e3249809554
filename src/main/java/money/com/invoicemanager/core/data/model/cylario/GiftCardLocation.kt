/*
 * Lists gift card locations by raw string, adding home_ad and none to the set GiftCard.Location
 * matches.
 */
package money.com.invoicemanager.core.data.model.cylario

import androidx.annotation.Keep
import rawvalue.RawValued

@Keep
enum class GiftCardLocation(override val rawValue: String): RawValued {
    Widget("widget"),
    Home("home"),
    HomeAd("home_ad"),
    After("after"),
    Inside("inside"),
    List("list"),
    None("none");
}
