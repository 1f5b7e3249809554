/*
 * Extra board entry: a gift card action and location, each held as ActionOrRawValue, with a
 * content id and link.
 */
package cylario

import money.com.invoicemanager.core.data.model.cylario.GiftCardAction
import money.com.invoicemanager.core.data.model.cylario.GiftCardLocation
import rawvalue.ActionOrRawValue

data class CylaRioExtraEntry (
    val action: ActionOrRawValue<GiftCardAction>,
    val contentId: Int,
    val link: String,
    val location: ActionOrRawValue<GiftCardLocation>
)
