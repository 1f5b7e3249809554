/*
 * Passes the content on display and its mission to a callback, but only when both states hold a
 * value.
 */
package money.com.invoicemanager.feature.giftcard.composables

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import money.com.invoicemanager.core.data.model.cylario.GiftCardMission
import money.com.invoicemanager.core.data.model.cylario.GiftCardMissionContent

internal fun notifyStaticContentRotated(
    currentDisplayContent: MutableState<GiftCardMissionContent?>,
    currentGiftCardMission: State<GiftCardMission?>,
    onContentRotated: (GiftCardMission, GiftCardMissionContent) -> Unit,
) {
    // Both states are read at call time, so the callback gets their current values.
    val content = currentDisplayContent.value ?: return
    val mission = currentGiftCardMission.value ?: return
    onContentRotated(mission, content)
}
