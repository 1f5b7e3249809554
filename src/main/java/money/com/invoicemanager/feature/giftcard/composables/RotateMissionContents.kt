/*
 * Shows mission contents in turn until the calling coroutine is cancelled. Each round picks one by
 * weight into the shared display state and reports it to the callback. A list of one content or
 * none keeps its first pick. Any other list waits for each pick's display time.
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

internal suspend fun CoroutineScope.rotateMissionContents(
    filteredMissionContents: List<GiftCardMissionContent>,
    random: Random,
    currentDisplayContent: MutableState<GiftCardMissionContent?>,
    onContentRotated: (GiftCardMission, GiftCardMissionContent) -> Unit,
    currentGiftCardMission: State<GiftCardMission>,
) {
    while (true) {
        ensureActive()
        currentDisplayContent.value = filteredMissionContents.pickWeighted(random, MissionContentWeight)
        // The callback runs in a child coroutine, so the loop does not wait for it.
        launch {
            val content = currentDisplayContent.value ?: return@launch
            onContentRotated(currentGiftCardMission.value, content)
        }
        // A single content has nothing to rotate to, so it stays shown until cancelled.
        if (filteredMissionContents.size <= 1) {
            awaitCancellation()
        }
        // A missing displaySecond means 3 seconds, and any wait under half a second is raised to
        // 0.5.
        val displaySeconds = currentDisplayContent.value?.displaySecond ?: 3.0
        delay(
            displaySeconds.toDuration(DurationUnit.SECONDS)
                .coerceAtLeast(0.5.toDuration(DurationUnit.SECONDS))
        )
    }
}
