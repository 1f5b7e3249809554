/*
 * Renders the invoice-reward card on a dashboard, choosing between a loading spinner, reward
 * content and a retry prompt from two inputs: the nullable board and the isLoading flag.
 * CylaRioSection draws the title row first on every call and then picks the body. When the board
 * has neither an in-progress item nor pending items, the body is a talking-bee bubble. Otherwise
 * it shows the in-progress card above a single pending card or a scrolling row of them. No
 * composable here calls remember; each redraws from its parameters and sends every tap upward
 * through a callback, and preview builders at the end make a sample board dated around the current
 * clock.
 */
package money.com.invoicemanager.feature.giftcard.composables

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.GenericShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Card
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.LinearProgressIndicator
import androidx.compose.material.LocalMinimumInteractiveComponentEnforcement
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import coil.compose.AsyncImage
import coil.request.ImageRequest

import java.time.ZonedDateTime

import money.com.invoicemanager.R
import money.com.invoicemanager.core.data.model.cylario.GiftCardAction
import money.com.invoicemanager.core.data.model.cylario.GiftCardLocation
import money.com.invoicemanager.core.designsystem.IMTheme
import money.com.invoicemanager.core.designsystem.IMColorPalette
import money.com.invoicemanager.core.designsystem.ThemeAccessor
import money.com.invoicemanager.core.designsystem.component.IMLoadingView
import money.com.invoicemanager.core.ui.AutoSizeText

import cylario.CylaRioAction
import cylario.CylaRioBoard
import cylario.CylaRioExtraEntry
import cylario.CylaRioTitle
import cylario.RewardItem

import daterange.rangeTo
import rawvalue.ActionOrRawValue

/**
 * The body is chosen in a fixed order: isLoading is checked before the board, so a filled board
 * still shows the spinner while loading. A null board with isLoading false falls to the retry
 * prompt; a null board never gets an empty-data view.
 */
@Composable
/**
 * 發票回饋主區塊：依載入狀態、回饋資料或錯誤狀態顯示對應內容。
 */
fun CylaRioSection(
    modifier: Modifier = Modifier,
    cylaRioBoard: CylaRioBoard?,
    isLoading: Boolean,
    isLocationEnabled: Boolean,
    onLocationHintClick: () -> Unit,
    onSeeMoreClick: (CylaRioAction) -> Unit,
    onDefaultDialogClick: (CylaRioBoard) -> Unit,
    onInProgressItemClick: (RewardItem.InProgress) -> Unit,
    onPendingItemClick: (RewardItem.Pending) -> Unit,
    onErrorRetryClick: () -> Unit
) {
    Card(
        modifier = modifier,
        shape = RoundedCornerShape(8.dp),
        contentColor = IMColorPalette.swatch1
    ) {
        // Only vertical padding is set here; each child adds its own 16dp horizontal inset, which
        // lets the pending LazyRow take that inset as contentPadding and scroll its cards out to
        // the card edges.
        Column(
            modifier = Modifier.padding(top = 12.dp, bottom = 12.dp)
        ) {
            // The title gets the same board and loading flag as the body, so the header label and
            // the "more" link always match the body branch picked below.
            CylaRioSectionTitle(
                modifier = Modifier
                    .padding(horizontal = 16.dp),
                cylaRioBoard = cylaRioBoard,
                isLoading = isLoading,
                isLocationEnabled = isLocationEnabled,
                onLocationHintClick = onLocationHintClick,
                onSeeMoreClick = onSeeMoreClick
            )
            // Branches are tried top to bottom and the first true one wins, which is what gives
            // loading priority over data.
            when {
                isLoading -> {
                    // The wrapper Column is centred inside the section by align, and centres the
                    // loading view again within its own padding.
                    Column(
                        modifier = Modifier
                            .align(alignment = Alignment.CenterHorizontally)
                            .padding(horizontal = 16.dp, vertical = 15.dp),
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) { IMLoadingView() }
                }

                // cylaRioBoard is a parameter, so inside this branch the compiler smart-casts it
                // to non-null and its members are read without safe calls.
                cylaRioBoard != null -> {
                    val inProgressItem = cylaRioBoard.inProgressItem
                    val pendingItems = cylaRioBoard.pendingList

                    // Either an in-progress item or at least one pending item is enough to skip
                    // the bee bubble.
                    when {
                        // Empty state, with no in-progress item and no pending items. The bee
                        // bubble shows the board's beeContext. Tapping it passes
                        // the whole board to the default dialog callback.
                        inProgressItem == null && pendingItems.isEmpty() -> {
                            Spacer(modifier = Modifier.height(4.dp))
                            TalkingBeeRow(
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .padding(horizontal = 16.dp)
                                    .clickable {
                                        // clickable comes after padding in the chain, so the touch
                                        // area is the inner row only and excludes the 16dp side
                                        // insets.
                                        onDefaultDialogClick(
                                            cylaRioBoard
                                        )
                                    },
                                text = cylaRioBoard.getBeeContext()
                            )
                        }

                        else -> {
                            // The spacer sits inside let, so no 8dp gap appears when there is no
                            // in-progress item.
                            inProgressItem?.let {
                                Spacer(modifier = Modifier.height(8.dp))
                                CylaRioBoardInProgressSection(
                                    modifier = Modifier.padding(horizontal = 16.dp),
                                    item = it,
                                    onItemClick = onInProgressItemClick
                                )
                            }
                            // For example, with an in-progress item and four pending items the
                            // body stacks 8dp, the card, 12dp, the pending heading, 8dp, the list
                            // and a closing 4dp.
                            if (pendingItems.isNotEmpty()) {
                                // The pending heading from getPendingTitle appears only when an
                                // in-progress card is above it; with pending items alone the list
                                // follows the title row after just the 8dp spacer.
                                if (inProgressItem != null) {
                                    Spacer(modifier = Modifier.height(12.dp))
                                    Text(
                                        modifier = Modifier.padding(horizontal = 16.dp),
                                        text = cylaRioBoard.getPendingTitle(),
                                        color = IMColorPalette.swatch2,
                                        style = ThemeAccessor.textStyle.body
                                    )
                                }
                                Spacer(modifier = Modifier.height(8.dp))
                                // Padding is passed as contentPadding rather than a modifier so
                                // each list layout below can decide whether it insets the whole
                                // row or scrolls inside it.
                                CylaRioBoardPendingListSection(
                                    contentPadding = PaddingValues(horizontal = 16.dp),
                                    items = pendingItems,
                                    onItemClick = onPendingItemClick
                                )
                            }
                            // A closing 4dp gap is added after whichever of the parts above were
                            // drawn.
                            Spacer(modifier = Modifier.height(4.dp))
                        }
                    }
                }

                else -> {
                    // The error branch gets its own top gap because no spacer above covers it.
                    Spacer(modifier = Modifier.height(11.dp))
                    CylaRioErrorSection(
                        modifier = Modifier.align(alignment = Alignment.CenterHorizontally),
                        onErrorRetryClick = onErrorRetryClick
                    )
                }
            }
        }
    }
}

/**
 * The label falls back to a fixed string resource while loading or with no board; otherwise it
 * comes from the board's getDisplayTitle. The "more" link is shown only in the content case, since
 * it needs the board's mainEntryUrl.
 */
@Composable
/**
 * 處理 title 區塊，讓上層畫面只要傳入 section 數據與互動事件。
 */
private fun CylaRioSectionTitle(
    modifier: Modifier = Modifier,
    cylaRioBoard: CylaRioBoard?,
    isLoading: Boolean,
    isLocationEnabled: Boolean,
    onLocationHintClick: () -> Unit,
    onSeeMoreClick: (CylaRioAction) -> Unit
) {
    Row(
        modifier = modifier,
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(4.dp)
    ) {
        // beeLabel is reused as the star icon's contentDescription, so the icon and the heading
        // announce the same text.
        val beeLabel = if (isLoading || cylaRioBoard == null) {
            stringResource(id = R.string.dashboard_invoice_reward_title_default)
        } else {
            cylaRioBoard.getDisplayTitle()
        }

        // Size is applied before background and padding, so the circle is 24dp and the icon itself
        // draws in the 16dp left after the 4dp padding on each side.
        Image(
            modifier = Modifier
                .size(24.dp)
                .background(IMColorPalette.swatch26, CircleShape)
                .padding(4.dp),
            painter = painterResource(id = R.drawable.icon_hot_map_star),
            contentDescription = beeLabel
        )
        // weight(1f) gives this inner row all leftover width, which pushes the "more" link to the
        // trailing edge whether or not the location tag is present.
        Row(
            modifier = Modifier.weight(1f),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.spacedBy(4.dp)
        ) {
            Text(
                text = beeLabel,
                style = ThemeAccessor.textStyle.headline,
                color = IMColorPalette.swatch2
            )

            // The location tag depends only on isLocationEnabled, so it also shows while loading
            // and in the error state.
            if (!isLocationEnabled) {
                LocationHintTag(onClick = onLocationHintClick)
            }
        }
        // Same condition as the label fallback, negated: the link exists exactly when the label
        // came from the board.
        if (!isLoading && cylaRioBoard != null) {
            Text(
                modifier = Modifier.clickable { onSeeMoreClick(cylaRioBoard.mainEntryUrl) },
                text = stringResource(id = R.string.dashboard_invoice_reward_more),
                color = IMColorPalette.swatch31,
                style = ThemeAccessor.textStyle.callout,
            )
        }
    }
}

/**
 * The modifier order matters: background then clip keep both the fill and the ripple inside the
 * pill shape, and padding comes last so the padded area is still part of the tap target.
 * RoundedCornerShape(50) means 50 percent corners, which rounds the short sides fully.
 */
@Composable
/**
 * 將定位提示以標籤形式呈現於標題旁，引導使用者開啟定位。
 */
private fun LocationHintTag(
    modifier: Modifier = Modifier,
    onClick: () -> Unit = {}
) {
    Row(
        modifier = modifier
            .background(IMColorPalette.swatch11, RoundedCornerShape(50))
            .clip(RoundedCornerShape(50))
            .clickable { onClick() }
            .padding(horizontal = 6.dp, vertical = 2.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            text = stringResource(id = R.string.dashboard_invoice_reward_location_action),
            color = IMColorPalette.swatch17,
            style = ThemeAccessor.textStyle.footnote
        )
        Spacer(modifier = Modifier.width(2.dp))
        Image(
            painter = painterResource(id = R.drawable.icon_invoice_dashboard_location),
            contentDescription = null
        )
    }
}

/**
 * Lays out the bee icon, a small triangular pointer and a rounded bubble holding the text in one
 * centred row; callers attach click handling through the modifier.
 */
@Composable
private fun TalkingBeeRow(
    modifier: Modifier = Modifier,
    text: String
) {
    // The path runs from the top-left corner to the middle of the right edge and back to the
    // bottom-left. In the 16dp box used below that is (0,0), (16,8), (0,16), a triangle whose base
    // lies against the bee and whose tip touches the bubble.
    val triangleShape = GenericShape { size, _ ->
        moveTo(0f, 0f)
        lineTo(size.width, size.height / 2)
        lineTo(0f, size.height)
        close()
    }
    Row(
        modifier = modifier,
        verticalAlignment = Alignment.CenterVertically
    ) {
        val talkingBeeColor = IMColorPalette.swatch21
        // The pointer and the bubble share this 60 percent alpha colour so they read as one speech
        // shape.
        val talkingBeeContainerColor = talkingBeeColor.copy(alpha = 0.6f)

        // With no size modifier, the bee image is drawn at the drawable's own size.
        Image(
            modifier = Modifier,
            painter = painterResource(id = R.drawable.icon_invoice_dashboard_talking_bee),
            contentDescription = null
        )
        Row(
            verticalAlignment = Alignment.CenterVertically
        ) {
            Box(
                modifier = Modifier
                    .size(16.dp)
                    .background(
                        talkingBeeContainerColor,
                        triangleShape
                    )
            )
            // widthIn keeps the bubble at least 70dp wide, so very short text still produces a
            // visible bubble.
            Row(
                modifier = Modifier
                    .widthIn(min = 70.dp)
                    .background(
                        talkingBeeContainerColor,
                        RoundedCornerShape(8.dp)
                    )
                    .padding(12.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // AutoSizeText receives 14sp, a two-line limit and weight(1f), so it gets the
                // bubble width left after the 12dp padding.
                AutoSizeText(
                    text = text,
                    modifier = Modifier.weight(1f),
                    color = IMColorPalette.swatch9,
                    fontSize = 14.sp,
                    maxLines = 2,
                    style = ThemeAccessor.textStyle.headline
                )
            }
        }
    }
}

/**
 * Clickable Card with onClick is an experimental Material API, hence the opt-in. The whole card
 * sends its item back through onItemClick, and because background and content colour are the same
 * swatch, every text inside sets its own colour.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
/**
 * 進行中的回饋項目卡片：顯示商家、回饋內容與剩餘份數進度。
 */
fun CylaRioBoardInProgressItem(
    modifier: Modifier = Modifier,
    item: RewardItem.InProgress,
    onItemClick: (RewardItem.InProgress) -> Unit
) {
    // The context is read during composition because the Coil ImageRequest builder needs one.
    val context = LocalContext.current
    Card(
        onClick = { onItemClick(item) },
        modifier = modifier,
        shape = RoundedCornerShape(8.dp),
        backgroundColor = IMColorPalette.swatch21,
        contentColor = IMColorPalette.swatch21,
        border = BorderStroke(1.dp, IMColorPalette.swatch21.copy(alpha = 0.6f)),
        elevation = 0.dp
    ) {
        Row(
            modifier = Modifier.padding(horizontal = 12.dp, vertical = 8.dp),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // contentDescription comes from the item's resolveLabel, the same call the pending
            // card uses for its third text line.
            AsyncImage(
                model = ImageRequest.Builder(context).data(item.imgUrl).build(),
                contentDescription = item.resolveLabel(),
                modifier = Modifier.size(54.dp)
            )
            Column(
                modifier = Modifier.weight(1f),
                horizontalAlignment = Alignment.Start
            ) {
                Text(
                    text = stringResource(id = R.string.dashboard_invoice_reward_subtitle_joined),
                    color = IMColorPalette.swatch9,
                    style = ThemeAccessor.textStyle.footnote
                )
                Row(
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // The annotated string puts the fixed wording around parentNickName in swatch9
                    // and appends the subtitle in swatch27. weight(1f, fill = false) lets the text
                    // shrink to fit the row without stretching, so the arrow sits right after the
                    // text rather than at the far edge.
                    AutoSizeText(
                        text = buildAnnotatedString {
                            withStyle(SpanStyle(color = IMColorPalette.swatch9)) {
                                append("到${item.parentNickName}消費")
                            }
                            withStyle(SpanStyle(color = IMColorPalette.swatch27)) {
                                append(item.subtitle)
                            }
                        },
                        modifier = Modifier.weight(1f, fill = false),
                        color = IMColorPalette.swatch9,
                        fontSize = 14.sp,
                        maxLines = 1,
                        style = ThemeAccessor.textStyle.headline
                    )
                    Spacer(modifier = Modifier.width(4.dp))
                    Image(
                        painter = painterResource(id = R.drawable.icon_invoice_dashboard_go_arrow),
                        contentDescription = null
                    )
                }
                // The comparison is an exact, case-sensitive string match: an item whose status is
                // "in_progress_no_limit" gets no progress bar or remaining count, and every other
                // status gets both.
                if (item.status != "in_progress_no_limit") {
                    Spacer(modifier = Modifier.height(3.dp))
                    Row(
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        val progressColor = IMColorPalette.swatch26
                        // progress comes straight from getProgress; LinearProgressIndicator draws
                        // values in the 0 to 1 range.
                        LinearProgressIndicator(
                            progress = item.getProgress(),
                            modifier = Modifier
                                .weight(1f)
                                .height(10.dp)
                                .clip(RoundedCornerShape(50)),
                            color = progressColor,
                            backgroundColor = IMColorPalette.swatch5.copy(alpha = 0.5f)
                        )
                        Spacer(modifier = Modifier.width(4.dp))
                        // With quotaRemained 300, as in the preview, this reads "回饋剩300份".
                        Text(
                            text = "回饋剩" + "${item.quotaRemained}" + "份",
                            color = IMColorPalette.swatch7,
                            style = ThemeAccessor.textStyle.caption
                        )
                    }

                }
            }
        }
    }
}

/**
 * A pass-through wrapper; the public CylaRioBoardInProgressItem does the drawing.
 */
@Composable
private fun CylaRioBoardInProgressSection(
    modifier: Modifier = Modifier,
    item: RewardItem.InProgress,
    onItemClick: (RewardItem.InProgress) -> Unit
) {
    CylaRioBoardInProgressItem(
        modifier = modifier,
        item = item,
        onItemClick = onItemClick
    )
}

/**
 * The shadow is drawn by the modifier with the same 4dp shape as the card, and the card's own
 * elevation is 0, so there is one shadow whose corners match the border. fillRemainingSpace
 * decides whether the text column takes weight(1f): true in the single full-width layout pushes
 * the arrow to the far edge, and false lets each card in the row wrap its content.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun CylaRioBoardPendingItem(
    modifier: Modifier = Modifier,
    item: RewardItem.Pending,
    fillRemainingSpace: Boolean,
    onItemClick: (RewardItem.Pending) -> Unit
) {
    val context = LocalContext.current
    val pendingShape = RoundedCornerShape(4.dp)
    val pendingBorder = BorderStroke(1.dp, IMColorPalette.swatch3.copy(alpha = 0.8f))
    // One base colour feeds both shadow tints, at 4 percent alpha for ambient and 20 percent for
    // spot.
    val pendingShadow = Color(0xFF1E1E1E)
    Card(
        onClick = { onItemClick(item) },
        modifier = modifier.shadow(
            elevation = 8.dp,
            shape = pendingShape,
            ambientColor = pendingShadow.copy(alpha = 0.04f),
            spotColor = pendingShadow.copy(alpha = 0.20f)
        ),
        shape = pendingShape,
        backgroundColor = IMColorPalette.swatch1,
        border = pendingBorder,
        elevation = 0.dp
    ) {
        Row(
            modifier = Modifier.padding(8.dp),
            horizontalArrangement = Arrangement.spacedBy(4.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            AsyncImage(
                model = ImageRequest.Builder(context).data(item.imgUrl).build(),
                contentDescription = item.resolveLabel(),
                modifier = Modifier.size(50.dp),
                onError = { }
            )
            Column(
                modifier = if (fillRemainingSpace) Modifier.weight(1f) else Modifier,
                horizontalAlignment = Alignment.Start
            ) {
                Text(
                    text = item.parentNickName,
                    color = IMColorPalette.swatch7,
                    style = ThemeAccessor.textStyle.body
                )
                // Subtitle and label are each clamped to one line with an ellipsis so cards in the
                // scrolling row keep an even height.
                Text(
                    text = item.subtitle,
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis,
                    color = IMColorPalette.swatch2,
                    style = ThemeAccessor.textStyle.callout
                )
                Text(
                    text = item.resolveLabel(),
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis,
                    color = IMColorPalette.swatch27,
                    style = ThemeAccessor.textStyle.body
                )
            }
            Image(
                painter = painterResource(id = R.drawable.icon_invoice_dashboard_pending_go_arrow),
                contentDescription = null
            )
        }
    }
}

/**
 * Chooses the pending layout by count. One item gives a single full-width card with the padding
 * applied as outer modifier padding; any other count, such as the four in the preview, gives a
 * horizontal LazyRow with 10dp gaps and the padding as scrolling content padding.
 */
@Composable
private fun CylaRioBoardPendingListSection(
    modifier: Modifier = Modifier,
    contentPadding: PaddingValues = PaddingValues(0.dp),
    items: List<RewardItem.Pending>,
    onItemClick: (RewardItem.Pending) -> Unit
) {
    // items.last() is the only element here; the caller reaches this function only with a
    // non-empty list.
    if (items.size == 1) {
        CylaRioBoardPendingItem(
            item = items.last(),
            onItemClick = onItemClick,
            modifier = Modifier
                .padding(contentPadding)
                .fillMaxWidth(),
            fillRemainingSpace = true
        )
    } else {
        // In this branch only, the caller's modifier is applied, and the 16dp inset moves with the
        // content as the row scrolls.
        LazyRow(
            modifier = modifier,
            contentPadding = contentPadding,
            horizontalArrangement = Arrangement.spacedBy(10.dp)
        ) {
            items(items) {
                CylaRioBoardPendingItem(
                    item = it,
                    fillRemainingSpace = false,
                    onItemClick = onItemClick
                )
            }
        }
    }
}

/**
 * The opt-in covers LocalMinimumInteractiveComponentEnforcement, which is marked experimental in
 * Material.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
private fun CylaRioErrorSection(
    modifier: Modifier = Modifier,
    onErrorRetryClick: () -> Unit
) {
    Column(
        modifier = modifier,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(
            text = stringResource(id = R.string.dashboard_invoice_reward_error_title_retry),
            color = IMColorPalette.swatch2,
            style = ThemeAccessor.textStyle.callout,
            textAlign = TextAlign.Center
        )
        Spacer(modifier = Modifier.height(4.dp))
        // Providing false turns off the minimum touch-target padding Material adds around Button,
        // so the pill keeps its compact height from the 4dp vertical padding. The setting applies
        // only to this Button's subtree.
        CompositionLocalProvider(
            LocalMinimumInteractiveComponentEnforcement provides false
        ) {
            Button(
                onClick = { onErrorRetryClick() },
                shape = RoundedCornerShape(50),
                colors = ButtonDefaults.buttonColors(
                    backgroundColor = IMColorPalette.swatch26
                ),
                contentPadding = PaddingValues(horizontal = 12.dp, vertical = 4.dp)
            ) {
                // White text is set directly because the button background is the swatch26 accent
                // rather than a theme default.
                Text(
                    text = stringResource(id = R.string.dashboard_invoice_reward_error_retry_action),
                    color = Color.White,
                    style = ThemeAccessor.textStyle.body
                )
            }
        }
    }
}

/**
 * A null board with isLoading false selects the error branch, so this preview shows the retry
 * prompt under the default title.
 */
@Composable
@Preview(locale = "zh-tw")
fun CylaRioSectionErrorPreview() {
    IMTheme {
        Surface {
            CylaRioSection(
                cylaRioBoard = null,
                isLoading = false,
                isLocationEnabled = true,
                onLocationHintClick = {},
                onSeeMoreClick = {},
                onDefaultDialogClick = {},
                onInProgressItemClick = {},
                onPendingItemClick = {},
                onErrorRetryClick = {}
            )
        }
    }
}

@Composable
@Preview(locale = "zh-tw")
fun CylaRioSectionLoadingPreview(
) {
    // A full board is built, but isLoading true wins in CylaRioSection, so only the spinner and
    // the default title appear.
    val cylaRioBoard = createPreviewCylaRioBoard(isNewUser = false)

    IMTheme {
        Surface {
            CylaRioSection(
                cylaRioBoard = cylaRioBoard,
                isLoading = true,
                isLocationEnabled = true,
                onLocationHintClick = {},
                onSeeMoreClick = {},
                onDefaultDialogClick = {},
                onInProgressItemClick = {},
                onPendingItemClick = {},
                onErrorRetryClick = {}
            )
        }
    }
}

@Composable
fun CylaRioSectionPreview(
    board: CylaRioBoard
) {
    IMTheme {
        Surface {
            CylaRioSection(
                cylaRioBoard = board,
                isLoading = false,
                isLocationEnabled = false,
                onLocationHintClick = {},
                onSeeMoreClick = {},
                onDefaultDialogClick = {},
                onInProgressItemClick = {},
                onPendingItemClick = {},
                onErrorRetryClick = {}
            )
        }
    }
}

/**
 * Only inProgressTitle depends on isNewUser. targetLink is left empty because the preview never
 * follows it.
 */
private fun createPreviewBoardHeader(isNewUser: Boolean): CylaRioTitle {
    return CylaRioTitle(
        beeTitle = "記得刷載具享回饋",
        beeContext = "專屬你的發票回饋",
        inProgressTitle = if (isNewUser) "消費享回饋" else "你的發票回饋",
        pendingTitle = "現在消費即享最高17%回饋金",
        targetLink = ""
    )
}

/**
 * Builds a sample board with one in-progress item, four pending items and an extra entry, with the
 * title text chosen by isNewUser.
 */
private fun createPreviewCylaRioBoard(
    isNewUser: Boolean
): CylaRioBoard {
    // The window is built from the clock at call time, so every render gets dates ten days either
    // side of that moment, joined with the imported daterange rangeTo.
    val now = ZonedDateTime.now()
    val pendingWindow = now.minusDays(10)..now.plusDays(10)
    // This item seeds the pending list below: copies take campaignId 3897, 3898 and 3899, and the
    // sequence stops at 3899 because 3899 < 3896 + 3 is false, giving four cards that differ only
    // in id.
    val pendingItem = RewardItem.Pending(
        campaignId = 3896,
        status = "pending",
        itemLinkUrl = "https://www.google.com.tw",
        parentNickName = "晨曦茶坊",
        imgUrl = "https://www.google.com.tw",
        campaignSubTitle = "買中杯熱拿鐵咖啡",
        campaignTitle = "送7%回饋金",
        campaignDuration = pendingWindow
    )
    // Preview list: the first item plus three copies with increasing campaign ids
    val pendingList = generateSequence(pendingItem) { previous ->
        if (previous.campaignId < 3896 + 3) previous.copy(campaignId = previous.campaignId + 1)
        else null
    }.toList()

    // A second now() read, so this window may differ from the pending one by the few moments
    // between the two calls.
    val inProgressNow = ZonedDateTime.now()
    val inProgressWindow = inProgressNow.minusDays(10)..inProgressNow.plusDays(10)
    // Status "in_progress" is not "in_progress_no_limit", so the preview card shows its progress
    // row, with 300 of a 1000 quota left as the remaining count.
    val inProgressItem = RewardItem.InProgress(
        campaignId = 2907,
        status = "in_progress",
        itemLinkUrl = "https://www.google.com.tw",
        parentNickName = "福滿便當",
        imgUrl = "https://www.google.com.tw",
        campaignSubTitle = "送5元購物金",
        campaignDuration = inProgressWindow,
        quota = 1000,
        quotaRemained = 300
    )

    // action and location are built by looking the raw value up among the enum's values,
    // giving Raw when nothing matches. Here the raw value comes from an existing constant, so
    // both always end up Matched.
    return CylaRioBoard(
        isNewUser = isNewUser,
        inProgressItem = inProgressItem,
        pendingList = pendingList,
        mainEntryUrl = CylaRioAction(linkUrl = "https://www.google.com.tw"),
        extraEntry = CylaRioExtraEntry(
            action = GiftCardAction.WebView.rawValue.let { rawValue ->
                GiftCardAction.values().firstOrNull { it.rawValue == rawValue }
                    ?.let { ActionOrRawValue.Matched(it) } ?: ActionOrRawValue.Raw(rawValue)
            },
            contentId = 1968,
            link = "https://www.google.com.tw",
            location = GiftCardLocation.Home.rawValue.let { rawValue ->
                GiftCardLocation.values().firstOrNull { it.rawValue == rawValue }
                    ?.let { ActionOrRawValue.Matched(it) } ?: ActionOrRawValue.Raw(rawValue)
            }
        ),
        titleProperty = createPreviewBoardHeader(isNewUser)
    )
}
