/*
 * Rotates a static gift card banner among mission contents. The loop stores each weighted pick in
 * a shared Compose state through the small getter and setter helpers. It then starts a child
 * coroutine that reads that state back and reports the mission and content. The state must be set
 * before the delay is computed, because the display time comes from the stored content.
 */
package money.com.invoicemanager.feature.giftcard.composables

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import kotlin.random.Random
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.awaitCancellation
import kotlinx.coroutines.delay
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.launch
import money.com.invoicemanager.core.data.model.cylario.GiftCardMission
import money.com.invoicemanager.core.data.model.cylario.GiftCardMissionContent

// Picks a content to show, reports it, and waits for its display time (at least half a second)
// before picking again. With a single content it stays on it until cancelled.
private suspend fun CoroutineScope.rotateStaticBanner(
    filteredMissionContents: List<GiftCardMissionContent>,
    random: Random,
    currentDisplayContent: MutableState<GiftCardMissionContent?>,
    currentGiftCardMission: State<GiftCardMission?>,
    onContentRotated: (GiftCardMission, GiftCardMissionContent) -> Unit
): Unit {
    while (true) {
        ensureActive()
        val picked = filteredMissionContents.pickWeighted(random) { it.displayWeight }
        setStaticDisplayContentValue(currentDisplayContent, picked)
        // The report runs in a child coroutine so the callback never holds up the delay. It
        // reports whatever the state holds when it runs.
        launch {
            notifyContentRotated(currentDisplayContent, currentGiftCardMission, onContentRotated)
        }
        // With zero or one content the coroutine suspends here until cancelled, so the picked
        // content is never replaced.
        if (filteredMissionContents.size <= 1) {
            awaitCancellation()
        }
        // If the state holds no content, the wait falls back to 3 seconds.
        val displaySeconds = (getStaticDisplayContentValue(currentDisplayContent)?.displaySecond ?: 3.0).toDuration(DurationUnit.SECONDS)
        val rotationSeconds = 0.5.toDuration(DurationUnit.SECONDS)
        // A displaySecond of 0.2 becomes a 0.5-second wait, while 4.0 stays 4 seconds.
        val delayDuration = displaySeconds.coerceAtLeast(rotationSeconds)
        delay(delayDuration)
    }
}

private fun getStaticDisplayContentValue(
    state: MutableState<GiftCardMissionContent?>
): GiftCardMissionContent? {
    return state.getValue()
}

private fun setStaticDisplayContentValue(
    state: MutableState<GiftCardMissionContent?>,
    value: GiftCardMissionContent?
) {
    state.setValue(value)
}

private suspend fun notifyContentRotated(
    currentDisplayContent: MutableState<GiftCardMissionContent?>,
    currentGiftCardMission: State<GiftCardMission?>,
    onContentRotated: (GiftCardMission, GiftCardMissionContent) -> Unit
) {
    // The callback runs only when both the mission and the selected content are non-null.
    // Otherwise nothing is reported for this pick.
    val mission = currentGiftCardMission.getValue() ?: return
    val selectedContent = getStaticDisplayContentValue(currentDisplayContent)
    if (selectedContent == null) {
        return
    }
    onContentRotated(mission, selectedContent)
}
