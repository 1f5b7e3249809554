/*
 * Rotates gift-card banners. A weighted random picker chooses items, and three composables each
 * run a loop that picks a content, stores it in Compose state, reports it through
 * onContentRotated, then waits 3000 ms. Each loop runs in a LaunchedEffect inside whenStarted, so
 * it pauses while the lifecycle is below STARTED and restarts from scratch whenever an effect key
 * changes. Each redraw avoids showing the same content twice in a row when another candidate can
 * win. Clicks read whatever content is in state at click time and hand it to the caller's
 * callback.
 */
package money.com.invoicemanager.feature.giftcard.composables

import android.os.Build
import androidx.annotation.RequiresApi
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.PreviewLightDark
import androidx.compose.ui.unit.dp
import androidx.core.content.ContextCompat
import androidx.lifecycle.whenStarted
import coil.compose.AsyncImage
import coil.compose.SubcomposeAsyncImage
import coil.request.ImageRequest
import com.google.accompanist.drawablepainter.rememberDrawablePainter
import kotlinx.coroutines.delay
import money.com.invoicemanager.R
import money.com.invoicemanager.core.data.model.cylario.GiftCard
import money.com.invoicemanager.core.data.model.cylario.GiftCardContent
import money.com.invoicemanager.core.data.model.cylario.GiftCardMission
import money.com.invoicemanager.core.data.model.cylario.GiftCardMissionContent
import cylario.GiftCardWallet
import java.time.Instant
import kotlin.random.Random
import kotlin.random.nextInt

/** How long each gift-card banner stays before the next one is picked. */
const val GIFT_CARD_BANNER_ROTATION_TIME_IN_MS = 3000L

/**
 * Returns one element with odds proportional to its weight. Elements with weight zero or below can
 * never win. Example: weights [2, 0, 3] leave [2, 3] with a total of 5. A draw of 1–2 picks the
 * first element, and a draw of 3–5 picks the third.
 */
@RequiresApi(Build.VERSION_CODES.O)
fun <T> List<T>.pickWeighted(
    random: Random,
    weightSelector: (T) -> Int
): T? {
    if (isEmpty()) return null
    // A single element is returned without checking its weight, so even a zero-weight item wins
    // here.
    if (size == 1) return first()

    val weightedList = filter { weightSelector(it) > 0 }
    val totalWeight = weightedList.sumOf(weightSelector)

    // Every weight is zero or negative, so there is nothing to draw from.
    if (totalWeight <= 0) return null

    // The IntRange overload includes both ends, so the draw falls in 1..totalWeight.
    val luckyNumber = random.nextInt(1..totalWeight)

    var cumulativeWeight = 0
    for (item in weightedList) {
        cumulativeWeight += weightSelector(item)
        // Comparing with >= against a draw that starts at 1 gives each item exactly as many
        // winning numbers as its weight.
        if (cumulativeWeight >= luckyNumber) {
            return item
        }
    }

    return null // Should never hit here due to checks above
}

/**
 * Shows one mission content's banner at a time and rotates it every
 * GIFT_CARD_BANNER_ROTATION_TIME_IN_MS. Nothing is drawn until the first pick sets a content that
 * has a banner URL.
 */
@RequiresApi(Build.VERSION_CODES.O)
@Composable
fun GiftCardRotatingBanner(
    modifier: Modifier = Modifier,
    giftCardMission: GiftCardMission,
    filteredMissionContents: List<GiftCardMissionContent>,
    onGiftCardContentClick: (GiftCardMission, GiftCardMissionContent) -> Unit,
    onContentRotated: (GiftCardMission, GiftCardMissionContent) -> Unit
) {
    // A disabled mission composes nothing and starts no rotation loop.
    if (!giftCardMission.isEnabled) return
    val context = LocalContext.current
    val lifecycleOwner = LocalLifecycleOwner.current
    val coroutineScope = rememberCoroutineScope()
    // The random generator is seeded once from epoch seconds and kept across recompositions.
    val random = remember { Random(Instant.now().epochSecond) }
    // Track the currently selected mission
    val currentGiftCardMission by rememberUpdatedState(giftCardMission)
    // Keyed on the list, so a new list resets the shown content to null and the first pick has
    // nothing to exclude.
    val currentDisplayContent = remember(filteredMissionContents) {
        mutableStateOf<GiftCardMissionContent?>(
            null
        )
    }
    // The URL stays null until the loop sets a content, which keeps the image hidden.
    val bannerUrl = remember(currentDisplayContent.value) { derivedStateOf { currentDisplayContent.value?.bannerUrl } }
    // A change of either key cancels the running loop and starts a fresh one.
    LaunchedEffect(key1 = lifecycleOwner, key2 = filteredMissionContents) {
        lifecycleOwner.whenStarted {
            while (true) {
                // If no active missions, stop
                if (filteredMissionContents.isEmpty()) break

                val active = filteredMissionContents

                // A null weight counts as 1, and fractional weights are truncated: 2.7 counts as
                // 2, and 0.5 counts as 0, which drops that item.
                var currentContent = active.pickWeighted(
                    random,
                    weightSelector = { (it.weight?.toDouble() ?: 1.0).toInt() }
                )
                // exclude the current display content
                if (active.size > 1) {
                    // The redraw runs only while more than one item has positive weight. Otherwise
                    // the only possible winner would match the shown content forever. Example:
                    // with weights 1 and 3 and the second item showing, draws repeat until the
                    // first item wins.
                    while (currentContent == currentDisplayContent.value &&
                        active.count { (it.weight?.toDouble() ?: 1.0).toInt() > 0 } > 1
                    ) {
                        currentContent = active.pickWeighted(
                            random,
                            weightSelector = { (it.weight?.toDouble() ?: 1.0).toInt() }
                        )
                    }
                }
                // Null means no item has positive weight. The loop then stops and the last shown
                // content stays on screen.
                if (currentContent != null) {
                    currentDisplayContent.value = currentContent
                    onContentRotated(
                        currentGiftCardMission,
                        currentContent
                    )
                    // The callback fires once per displayed content, before that content's display
                    // time.
                    delay(GIFT_CARD_BANNER_ROTATION_TIME_IN_MS)
                } else {
                    break
                }
            }
        }
    }
    // The click reports the content shown at click time, and does nothing before the first pick.
    val onGiftCardClickBlock = {
        currentDisplayContent.value?.let { mission ->
            onGiftCardContentClick(
                giftCardMission,
                mission
            )
        }
    }
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.Center,
    ) {
        // The banner needs gift cards on the mission and a picked content with a non-null banner
        // URL.
        if (giftCardMission.giftCards.isNotEmpty() && currentDisplayContent.value != null && bannerUrl.value != null) {
            AsyncImage(
                model = ImageRequest.Builder(context)
                    .data(bannerUrl.value)
                    .build(),
                contentDescription = null,
                contentScale = ContentScale.FillHeight,
                modifier = Modifier
                    .size(64.dp, 90.dp)
                    .align(Alignment.CenterVertically)
                    .clickable { onGiftCardClickBlock() }
            )
        }
    }
}

/**
 * Picks a card by weight, then one of its contents with equal odds (contents carry no weight). The
 * wallet button is always drawn, whatever the rotation state.
 */
@RequiresApi(Build.VERSION_CODES.O)
@Composable
fun GiftCardRotatingBanner(
    modifier: Modifier = Modifier,
    isEnabled: Boolean,
    wallet: GiftCardWallet?,
    giftCards: List<GiftCard>,
    onGiftCardWalletClick: (GiftCardWallet?) -> Unit,
    onGiftCardContentClick: (GiftCard, GiftCardContent) -> Unit,
    onContentRotated: (GiftCard, GiftCardContent) -> Unit
) {
    // A disabled banner composes nothing, not even the wallet button.
    if (!isEnabled) return
    val context = LocalContext.current
    val lifecycleOwner = LocalLifecycleOwner.current
    val coroutineScope = rememberCoroutineScope()
    val random = remember { Random(Instant.now().epochSecond) }
    // Both states are keyed on the card list, so a new list clears the chosen card and content.
    val randomGiftCard = remember(giftCards) { mutableStateOf<GiftCard?>(null) }
    val currentContent = remember(giftCards) { mutableStateOf<GiftCardContent?>(null) }
    val bannerUrl = remember(currentContent.value) { derivedStateOf { currentContent.value?.bannerUrl } }
    // Keyed only on the card list. A different lifecycle owner does not restart the loop.
    LaunchedEffect(key1 = giftCards) {
        lifecycleOwner.whenStarted {
            while (true) {
                // If no active missions, stop
                if (giftCards.isEmpty()) break

                // Cards use the same weight conversion: null counts as 1, and fractions are
                // truncated.
                val giftCard = giftCards.pickWeighted(
                    random,
                    weightSelector = { (it.weight?.toDouble() ?: 1.0).toInt() }
                )

                // A card with no contents, or no pickable card, ends the loop.
                if (giftCard != null && giftCard.campaignContext.contents.isNotEmpty()) {
                    randomGiftCard.value = giftCard
                    val active = giftCard.campaignContext.contents
                    // A constant weight of 1 gives every content equal odds, 1 in n.
                    var currentGiftCardContent = active.pickWeighted(
                        random,
                        weightSelector = { 1 }
                    )
                    // exclude the current display content
                    if (active.size > 1) {
                        // Every content can win, so with two or more contents this loop ends once
                        // a different one is drawn. The content being compared may belong to the
                        // previously chosen card.
                        while (currentGiftCardContent == currentContent.value) {
                            currentGiftCardContent = active.pickWeighted(
                                random,
                                weightSelector = { 1 }
                            )
                        }
                    }
                    // The content is assigned before the null check, though the draw over a
                    // non-empty list with weight 1 always yields an element.
                    currentContent.value = currentGiftCardContent
                    if (currentGiftCardContent != null) {
                        onContentRotated(
                            giftCard,
                            currentGiftCardContent
                        )
                        delay(GIFT_CARD_BANNER_ROTATION_TIME_IN_MS)
                    } else {
                        break
                    }
                } else {
                    break
                }
            }
        }
    }
    // Both a card and a content must be set before the click is reported.
    val onGiftCardClickBlock = {
        randomGiftCard.value?.let { card ->
            currentContent.value?.let { content ->
                onGiftCardContentClick(card, content)
            }
        }
    }
    Row(
        modifier = modifier,
    ) {
        Spacer(modifier = Modifier
            .weight(1f))
        // The banner and its 5 dp gap appear only once a content with a banner URL is chosen.
        // Until then, only the spacer and the wallet button take up the row.
        if (giftCards.isNotEmpty() && currentContent.value != null && bannerUrl.value != null) {
            SubcomposeAsyncImage(
                model = bannerUrl.value,
                contentDescription = null,
                loading = { CircularProgressIndicator() },
                contentScale = ContentScale.Crop,
                modifier = Modifier
                    .height(60.dp)
                    .aspectRatio(ratio = 4.453125f)
                    .align(Alignment.CenterVertically)
                    .clickable { onGiftCardClickBlock() }
            )
            Spacer(modifier = Modifier
                .width(5.dp))
        }
        // The wallet button is drawn whenever the banner is enabled, at 60 dp × 0.9166667 ≈ 55 dp
        // wide.
        Image(
            painter = rememberDrawablePainter(ContextCompat.getDrawable(context, R.drawable.giftcard_button)),
            contentDescription = null,
            modifier = Modifier
                .height(60.dp)
                .aspectRatio(ratio = 0.9166667f)
                .align(Alignment.CenterVertically)
                .clickable {
                    // The wallet is passed on as it is, even when null.
                    onGiftCardWalletClick(wallet)
                }
        )
    }
}

/**
 * Always draws a fixed banner image, while a background loop rotates mission contents exactly like
 * the mission banner above. The picked content only decides what a click reports, and whether the
 * image is clickable at all.
 */
@RequiresApi(Build.VERSION_CODES.O)
@Composable
fun GiftCardStaticBanner(
    modifier: Modifier = Modifier,
    mission: GiftCardMission?,
    filteredMissionContents: List<GiftCardMissionContent>,
    onGiftCardContentClick: (GiftCardMission, GiftCardMissionContent) -> Unit,
    onContentRotated: (GiftCardMission, GiftCardMissionContent) -> Unit
) {
    val context = LocalContext.current
    val lifecycleOwner = LocalLifecycleOwner.current
    val coroutineScope = rememberCoroutineScope()
    val random = remember { Random(Instant.now().epochSecond) }
    // Track the currently selected mission
    val currentGiftCardMission by rememberUpdatedState(mission)
    val currentDisplayContent = remember(filteredMissionContents) {
        mutableStateOf<GiftCardMissionContent?>(
            null
        )
    }

    val bannerUrl = remember(currentDisplayContent.value) { derivedStateOf { currentDisplayContent.value?.bannerUrl } }

    LaunchedEffect(key1 = lifecycleOwner, key2 = filteredMissionContents) {
        lifecycleOwner.whenStarted {
            while (true) {
                // There is no empty check here. An empty list makes pickWeighted return null,
                // which ends the loop.
                val active = filteredMissionContents
                var currentContent = active.pickWeighted(
                    random,
                    weightSelector = { (it.weight?.toDouble() ?: 1.0).toInt() }
                )
                // exclude the current display content
                if (active.size > 1) {
                    while (currentContent == currentDisplayContent.value &&
                        active.count { (it.weight?.toDouble() ?: 1.0).toInt() > 0 } > 1
                    ) {
                        currentContent = active.pickWeighted(
                            random,
                            weightSelector = { (it.weight?.toDouble() ?: 1.0).toInt() }
                        )
                    }
                }
                if (currentContent != null) {
                    currentDisplayContent.value = currentContent
                    // The delegated value is copied to a local so the null check can smart-cast
                    // it.
                    val giftCardMission = currentGiftCardMission
                    // When the mission is null, the content still advances but no rotation is
                    // reported.
                    if (giftCardMission != null) {
                        onContentRotated(
                            giftCardMission,
                            currentContent
                        )
                    }
                    delay(GIFT_CARD_BANNER_ROTATION_TIME_IN_MS)
                } else {
                    break
                }
            }
        }
    }

    // Declared as a local function, so every recomposition sees the current mission and state.
    fun onGiftCardClickBlock() {
        if (currentDisplayContent.value != null && mission != null) {
            onGiftCardContentClick(
                mission,
                currentDisplayContent.value!!
            )
        }
    }
    Image(
        painter = painterResource(R.drawable.img_banner_giftcard),
        contentDescription = null,
        modifier = modifier
            .graphicsLayer {
                // The image is dimmed to 40% opacity whenever the mission is null or disabled.
                alpha = if (mission?.isEnabled == true) 1f else 0.4f
            }
            .clip(RoundedCornerShape(12.dp))
            .clickable(
                enabled = mission?.isEnabled == true
                        && mission.giftCards.isNotEmpty()
                        && currentDisplayContent.value != null
                        && bannerUrl.value != null,
                onClick = {
                    onGiftCardClickBlock()
                }
            ),
        contentScale = ContentScale.FillBounds
    )
}

/**
 * The preview draws an empty MaterialTheme, so no banner appears in it.
 */
@PreviewLightDark
@Composable
fun previewGiftCardFloatingBanner() {
    MaterialTheme {

    }
}
