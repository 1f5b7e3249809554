package money.com.invoicemanager.feature.giftcard.composables

import androidx.compose.runtime.MutableState
import kotlin.collections.random
import kotlin.collections.randomOrNull
import kotlin.random.Random
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.launch
import money.com.invoicemanager.core.data.model.cylario.GiftCard
import money.com.invoicemanager.core.data.model.cylario.GiftCardContent

internal suspend fun CoroutineScope.rotateRandomGiftCards(
    giftCards: List<GiftCard>,
    random: Random,
    randomGiftCard: MutableState<GiftCard?>,
    currentContent: MutableState<GiftCardContent?>,
    onContentRotated: (GiftCard, GiftCardContent) -> Unit,
) {
    while (true) {
        ensureActive()
        randomGiftCard.value = giftCards.pickWeighted(random) { it.weight ?: 0 }
        // Content is picked uniformly from the chosen card's contents; it is null if the card,
        // context or list is null, or if the list is empty.
        val newContent = randomGiftCard.value?.campaignContext?.contents?.randomOrNull(random)
        currentContent.value = newContent
        launch {
            val card = randomGiftCard.value ?: return@launch
            val content = currentContent.value ?: return@launch
            onContentRotated(card, content)
        }
        // No minimum wait applies here; content without a positive displaySecond is shown for 3 seconds.
        delay((currentContent.value?.displaySecond?.takeIf { it > 0 } ?: 3.0).toDuration(DurationUnit.SECONDS))
    }
}
