/*
 * Renders a card with a headline, three hot item rows and a "see more" button, and can cover the
 * rows with a blur and a refresh prompt. HotItemsCard is the entry point. It draws the title bar,
 * wraps its arguments in a HotItemCardContentState held by rememberUpdatedState, and turns
 * HotItemCardContent into movable content. From shouldBlurContent and isRefreshing it then picks a
 * spinner, the overlay from HotItemBlurredContent, or the plain rows. Each row is a HotItemRow,
 * which falls back to a placeholder icon, a status message and a "$--" price when no item exists
 * for its slot.
 */
package money.com.invoicemanager.base.presentation.composables

import android.os.Build
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Card
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.runtime.movableContentOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.blur
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImage
import coil.request.ImageRequest
import coil.request.NullRequestDataException
import money.com.invoicemanager.R
import money.com.invoicemanager.base.presentation.ButtonBackground
import money.com.invoicemanager.base.presentation.composables.extension.gesturesDisabled
import money.com.invoicemanager.base.presentation.hotItemBorderColor
import money.com.invoicemanager.base.presentation.hotItemNoDataBackgroundColor
import money.com.invoicemanager.base.presentation.Primary
import money.com.invoicemanager.base.presentation.TextSecondary
import money.com.invoicemanager.core.designsystem.hotItemBlurBackground
import money.com.invoicemanager.core.designsystem.hotItemBlurTitle
import money.com.invoicemanager.core.designsystem.hotItemLoadingIndicator
import money.com.invoicemanager.core.designsystem.hotItemPrice
import money.com.invoicemanager.core.ui.AutoSizeText
import money.com.invoicemanager.feature.hotmap.domain.HotItem
import money.com.invoicemanager.feature.hotmap.domain.model.HotMapHeadLine
import money.com.invoicemanager.feature.hotmap.domain.model.StoreType
import money.com.invoicemanager.feature.hotmap.presentation.composables.CylaRioTag

/**
 * Lists exactly three rows whatever the size of hotItems. Items past index 2 are not shown, and a
 * missing index gives a null item, so that row renders as a placeholder. For example, a list of
 * one item gives one real row followed by two placeholder rows.
 */
@Composable
private fun HotItemCardContent(
    modifier: Modifier = Modifier,
    hotItems: List<HotItem>,
    hotItemStoreTypes: List<StoreType>,
    isLocationEnabled: Boolean,
    onHotItemClick: (HotItem?) -> Unit,
    onSeeMoreClick: () -> Unit,
) {
    Column(
        modifier = modifier,
    ) {

        // The range 0..2 is inclusive, so i takes 0, 1 and 2; i is also passed as rowIndex, where
        // it picks the placeholder icon.
        for (i in 0..2) {
            val item = hotItems.getOrNull(i)
            Box(
                modifier = Modifier
                    .background(
                        color = Color.hotItemNoDataBackgroundColor,
                        shape = RoundedCornerShape(4.dp)
                    )
            ) {
                // The store type is the first entry whose type equals the item's tag store type.
                // HotItemRow only uses it when the item is non-null, so whatever this lookup
                // yields for an empty slot has no effect.
                HotItemRow(
                    rowIndex = i,
                    storeType = hotItemStoreTypes.firstOrNull { item?.tag?.storeType == it.type },
                    hotItem = item,
                    isLocationEnabled = isLocationEnabled,
                    onHotItemClick = onHotItemClick,
                )
            }
            // Every row is followed by a 4dp gap, including the last one before the button.
            Spacer(modifier = Modifier.height(4.dp))
        }

        TextButton(
            onClick = onSeeMoreClick,
            modifier = Modifier.fillMaxWidth(),
            colors = ButtonDefaults.buttonColors(
                backgroundColor = Color.ButtonBackground.copy(alpha = 0.2f),
            ),
            content = {
                Text(
                    text = stringResource(id = R.string.hot_item_card_see_more),
                )
            }
        )
    }
}

/**
 * Draws the card content dimmed, clipped and wrapped with gesturesDisabled(true), then centers
 * HotItemContentBlurMenu on top of it. The content comes from currentCardContentState with only
 * its modifier replaced through copy, so the rows keep the latest data while the overlay modifiers
 * apply. On API 31 and newer a real blur is added. Older versions, where Modifier.blur has no
 * effect, instead lay a stretched background image over the dimmed content.
 */
@Composable
private fun HotItemBlurredContent(
    modifier: Modifier = Modifier,
    currentCardContentState: State<HotItemCardContentState>,
    cardContentLambda: @Composable (HotItemCardContentState) -> Unit,
    onRefreshClick: () -> Unit,
) {
    // The Box takes the minimum intrinsic height of its children, and the menu is centered within
    // that height.
    Box(
        modifier = modifier
            .height(IntrinsicSize.Min),
    ) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            cardContentLambda.invoke(
                currentCardContentState.value.copy(
                    modifier = Modifier
                        .alpha(0.5F)
                        .clip(RoundedCornerShape(6.dp))
                        .blur(radius = 10.dp)
                        .gesturesDisabled(true)
                )
            )
            // Declared after the content in the same Box, so it is drawn on top of it.
            HotItemContentBlurMenu(
                modifier = Modifier.align(Alignment.Center),
                onRefreshClick = onRefreshClick
            )
        } else {
            // Without blur support the content is dimmed and covered by a background image instead.
            val dimmedContentState = currentCardContentState.value.copy(
                modifier = Modifier
                    .alpha(0.5F)
                    .clip(RoundedCornerShape(6.dp))
                    .gesturesDisabled(true)
            )
            // The inner Box gives matchParentSize the content's bounds, so the image covers
            // exactly the dimmed rows.
            Box {
                cardContentLambda.invoke(dimmedContentState)
                Image(
                    painter = painterResource(id = R.drawable.image_hot_items_blur_background),
                    contentDescription = null,
                    modifier = Modifier.matchParentSize(),
                    contentScale = ContentScale.FillBounds,
                )
            }
            HotItemContentBlurMenu(
                modifier = Modifier.align(Alignment.Center),
                onRefreshClick = onRefreshClick
            )
        }
    }
}

/**
 * Lays out the remote headline icon, the headline text and, outside the blurred state, the refresh
 * icon.
 */
@Composable
private fun HotItemsCardTitleBar(
    headline: HotMapHeadLine?,
    shouldBlurContent: Boolean,
    isRefreshing: Boolean,
    onRefreshClick: () -> Unit,
) {
    val context = LocalContext.current

    Row(
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // When headline or its iconUrl is null the request has no data, so Coil fails it and the
        // icon_hot_item error drawable is shown.
        AsyncImage(
            model = ImageRequest.Builder(context)
                .data(headline?.iconUrl)
                .placeholder(R.drawable.icon_hot_item)
                .error(R.drawable.icon_hot_item)
                .build(),
            contentDescription = null,
            modifier = Modifier.size(28.dp),
            onError = { error ->
                if (error.result.throwable !is NullRequestDataException) {
                    error.result.throwable
                }
            },
            contentScale = ContentScale.Fit,
        )
        Spacer(modifier = Modifier.width(8.dp))

        // Used whenever headline?.value is null, for example when headline itself is null.
        val defaultTitle = stringResource(id = R.string.hot_item_card_title_default)
        AutoSizeText(
            text = headline?.value ?: defaultTitle,
            modifier = Modifier.weight(1f),
            color = Color.Primary,
            fontSize = 16.sp,
            minTextSize = 12.sp,
            fontWeight = FontWeight.Medium,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1
        )
        Spacer(modifier = Modifier.width(8.dp))
        // In the blurred state the refresh action is offered by the button in
        // HotItemContentBlurMenu, so the title bar leaves out its own icon there.
        if (shouldBlurContent.not()) {
            HotItemRefreshingIcon(
                isRefreshing = isRefreshing,
                onIconClick = onRefreshClick,
            )
        }
    }
}

/**
 * Shows a centered message and a refresh button over blurred content; a click on the button goes
 * straight to onRefreshClick.
 */
@Composable
private fun HotItemContentBlurMenu(
    modifier: Modifier = Modifier,
    onRefreshClick: () -> Unit,
) {
    Column(
        modifier = modifier,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(
            text = stringResource(id = R.string.hot_item_card_blur_title),
            color = hotItemBlurTitle,
            fontSize = 14.sp,
        )
        Spacer(modifier = Modifier.height(8.dp))
        // RoundedCornerShape(50) sets 50 percent corners, which turns the button into a pill.
        Button(
            onClick = { onRefreshClick() },
            shape = RoundedCornerShape(50),
            colors = ButtonDefaults.buttonColors(
                backgroundColor = hotItemBlurBackground,
            ),
            contentPadding = PaddingValues(horizontal = 12.dp, vertical = 4.dp),
            content = {
                Image(
                    modifier = Modifier.size(18.dp),
                    painter = painterResource(id = R.drawable.icon_refresh_hot_item),
                    contentDescription = null
                )
                Text(text = stringResource(id = R.string.hot_item_card_blur_refresh_title), fontSize = 14.sp)
            }
        )
    }
}

/**
 * Rendered once for each state that HotItemsCardStatePreviewProvider supplies, with no-op
 * callbacks.
 */
@Composable
@Preview
fun HotItemsCardPreview(
    @PreviewParameter(HotItemsCardStatePreviewProvider::class) state: HotItemsCardState
) {
    MaterialTheme {
        Surface(
            color = Color.White
        ) {
            Column {
                HotItemsCard(
                    headline = state.hotMapHeadLine,
                    hotItemStoreTypes = state.storeTypes,
                    hotItems = state.hotItems,
                    isLocationEnabled = state.isLocationEnabled,
                    isRefreshing = state.isRefreshing,
                    shouldBlurContent = state.shouldBlurContent,
                    onHotItemClick = {},
                    onRefreshClick = {},
                    onSeeMoreClick = {},
                )
            }
        }
    }
}

/**
 * All data and callbacks come from the caller. The card holds nothing beyond what remember and
 * rememberUpdatedState keep. The content area has three cases. Blurred and refreshing shows a
 * spinner in a 150dp box. Blurred and not refreshing shows HotItemBlurredContent. Not blurred
 * shows the rows directly, and there isRefreshing only spins the title bar icon.
 */
@Composable
fun HotItemsCard(
    modifier: Modifier = Modifier,
    headline: HotMapHeadLine?,
    hotItemStoreTypes: List<StoreType>,
    hotItems: List<HotItem>,
    isLocationEnabled: Boolean,
    isRefreshing: Boolean,
    shouldBlurContent: Boolean,
    onHotItemClick: (HotItem?) -> Unit,
    onRefreshClick: () -> Unit,
    onSeeMoreClick: () -> Unit,
) {
    Card(
        modifier = modifier,
        shape = RoundedCornerShape(12.dp),
    ) {
        Column(
            modifier = Modifier.padding(16.dp, 12.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            HotItemsCardTitleBar(
                headline = headline,
                shouldBlurContent = shouldBlurContent,
                isRefreshing = isRefreshing,
                onRefreshClick = onRefreshClick,
            )
            Spacer(modifier = Modifier.height(8.dp))
            // rememberUpdatedState keeps one State object whose value is replaced with a fresh
            // HotItemCardContentState on each recomposition. HotItemBlurredContent receives the
            // State rather than the value, so it reads the current lists and callbacks.
            val currentCardContentState = rememberUpdatedState(
                HotItemCardContentState(
                    modifier = Modifier,
                    hotItems = hotItems,
                    hotItemStoreTypes = hotItemStoreTypes,
                    isLocationEnabled = isLocationEnabled,
                    onHotItemClick = onHotItemClick,
                    onSeeMoreClick = onSeeMoreClick
                )
            )
            // Keyed on shouldBlurContent, so a new movable content instance is created when the
            // flag flips. The same instance is reused across recompositions while the flag stays
            // unchanged.
            val cardContent = remember(shouldBlurContent) {
                movableContentOf<HotItemCardContentState> { state ->
                    HotItemCardContent(
                        modifier = state.modifier,
                        hotItems = state.hotItems,
                        hotItemStoreTypes = state.hotItemStoreTypes,
                        isLocationEnabled = state.isLocationEnabled,
                        onHotItemClick = state.onHotItemClick,
                        onSeeMoreClick = state.onSeeMoreClick,
                    )
                }
            }
            if (shouldBlurContent) {
                // While refreshing, the spinner replaces the blurred rows entirely, so neither the
                // overlay's refresh button nor the title bar icon is shown during that time.
                if (isRefreshing) {
                    Box(
                        modifier = Modifier
                            .height(150.dp),
                        contentAlignment = Alignment.Center
                    ) {
                        CircularProgressIndicator(
                            color = hotItemLoadingIndicator
                        )
                    }
                } else {
                    HotItemBlurredContent(
                        currentCardContentState = currentCardContentState,
                        cardContentLambda = cardContent,
                        onRefreshClick = onRefreshClick,
                    )
                }
            } else {
                // The state carries a plain Modifier here, so the rows are neither dimmed nor
                // clipped.
                cardContent.invoke(currentCardContentState.value)
            }
        }
    }
}

/**
 * Draws a refresh icon that turns continuously while isRefreshing is true and rests at 0 degrees
 * otherwise. Clicks reach onIconClick in both cases, including during a refresh.
 */
@Composable
fun HotItemRefreshingIcon(
    modifier: Modifier = Modifier,
    isRefreshing: Boolean,
    onIconClick: () -> Unit,
) {
    val infiniteTransition =
        rememberInfiniteTransition("RefreshingIcon_infiniteTransition")
    // Makes one full turn every 800ms with linear easing and RepeatMode.Restart. The angle climbs
    // at a steady 0.45 degrees per millisecond, for example 90 degrees at 200ms, then jumps from
    // 360 back to 0, which is the same visual position. The transition keeps running when not
    // refreshing; only its use is gated below.
    val refreshingRotation by infiniteTransition.animateFloat(
        initialValue = 0f,
        targetValue = 360f,
        animationSpec = infiniteRepeatable(
            animation = tween(
                durationMillis = 800,
                easing = LinearEasing
            ),
            repeatMode = RepeatMode.Restart
        ),
        label = "RefreshingIcon_refreshingRotation"
    )
    // takeIf yields null when isRefreshing is false, and the elvis turns that into 0f. The icon
    // therefore returns upright instead of keeping the last animated angle.
    Icon(
        painter = painterResource(id = R.drawable.icon_refresh_hot_item),
        contentDescription = "refresh",
        modifier = modifier
            .clickable { onIconClick() }
            .rotate(refreshingRotation.takeIf { isRefreshing } ?: 0f),
        tint = Color.TextSecondary,
    )
}

/**
 * Previews the title bar with a null headline, which shows the default title and the fallback
 * icon.
 */
@Composable
@Preview
fun HotItemsCardTitleBarPreview() {
    MaterialTheme {
        HotItemsCardTitleBar(
            headline = null,
            shouldBlurContent = false,
            isRefreshing = false,
            onRefreshClick = {},
        )
    }
}

/**
 * Draws one row: a circular store icon, the item name with an optional reward tag, and the price.
 * A null hotItem makes the row a placeholder whose text depends on isLocationEnabled. The click
 * passes hotItem through unchanged, so onHotItemClick receives null for placeholder rows.
 */
@Composable
fun HotItemRow(
    modifier: Modifier = Modifier,
    rowIndex: Int,
    storeType: StoreType?,
    hotItem: HotItem?,
    isLocationEnabled: Boolean,
    onHotItemClick: (HotItem?) -> Unit,
) {
    val context = LocalContext.current
    // Cycles the fallback icons by row position: rows 0, 1 and 2 map to eat, tea and drinks, and
    // row 3 would wrap back to eat. Only a negative index reaches else, since Kotlin's % keeps the
    // sign of the dividend (-1 % 3 is -1).
    val placeholderImage = when (rowIndex % 3) {
        0 -> R.drawable.icon_map_store_type_eat
        1 -> R.drawable.icon_map_store_type_tea
        2 -> R.drawable.icon_map_store_type_drinks
        else -> R.drawable.icon_map_store_type_eat
    }
    // The remote icon is requested only when both the item and its store type exist. Otherwise
    // data(null) makes Coil fail the request, and the placeholder appears as the error image.
    val imageRequest = if (hotItem != null && storeType != null) {
        ImageRequest.Builder(context).data(storeType.offStateIconUrl)
    } else {
        ImageRequest.Builder(context).data(null).error(placeholderImage)
    }.build()

    // With location disabled an empty slot always shows the location message. Only with location
    // enabled does it report that there is not enough data.
    val text = if (hotItem == null) {
        stringResource(
            id = if (isLocationEnabled) R.string.hot_item_not_enough_data
            else R.string.hot_item_location_not_enabled
        )
    } else {
        hotItem.name
    }
    // Remembered so the same interaction source survives recompositions. With indication = null,
    // pressing the row draws no ripple or highlight.
    val interactionSource = remember { MutableInteractionSource() }
    Row(
        modifier = modifier
            .clickable(
                interactionSource = interactionSource,
                indication = null,
                onClick = { onHotItemClick.invoke(hotItem) },
            ).padding(8.dp, 4.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Modifier order matters here: the border is drawn around the 16dp icon plus 8dp padding
        // on each side, giving a 32dp circle.
        AsyncImage(
            model = imageRequest,
            contentDescription = null,
            modifier = Modifier
                .border(
                    width = 1.dp,
                    color = Color.hotItemBorderColor,
                    shape = CircleShape,
                )
                .padding(8.dp)
                .size(16.dp),
            onError = { error ->
                if (error.result.throwable !is NullRequestDataException) {
                    error.result.throwable
                }
            },
            contentScale = ContentScale.Fit,
        )
        Spacer(modifier = Modifier.width(8.dp))
        // This inner row takes all width left between the icon and the price, which keeps the
        // price at the right edge.
        Row(
            modifier = Modifier.weight(1f),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // weight with fill = false lets the name shrink and ellipsize when space runs short.
            // Otherwise it takes only its own width, so the tag sits right after the name.
            Text(
                text = text,
                modifier = Modifier.weight(1f, fill = false),
                fontSize = 14.sp,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
            )
            // The reward tag appears only for real items that carry a reward (hasCylaRio).
            if (hotItem != null && hotItem.hasCylaRio) {
                Spacer(modifier = Modifier.width(4.dp))
                CylaRioTag(
                    textFontSize = 10.sp,
                    textLineHeight = 12.sp,
                    paddingValues = PaddingValues(4.dp, 4.dp, 6.dp, 4.dp),
                )
            }
        }
        Spacer(modifier = Modifier.width(4.dp))
        // The first $ is a literal dollar sign, so a price of 30 shows as "$30" and a missing
        // item shows as "$--".
        Text(
            text = "$${hotItem?.price ?: "--"}",
            color = hotItemPrice,
            fontSize = 14.sp,
            fontWeight = FontWeight.Medium,
        )
    }
}
