/*
 * Builds the barcode home screen in Jetpack Compose from a ScreenState, and sends every user
 * action to a BarcodeScreenDelegate callback. BarcodeScreenWithAppBar wraps BarcodeScreen in
 * BarcodeAppBar's Scaffold, passes the Scaffold's content padding down as a modifier, and then
 * shows the location permission sheet. BarcodeScreen stacks a drifting cloud background, a
 * scrolling column of cards and a pinned column of shortcut icons that fade out as the column
 * scrolls. It also shows a verify-code dialog. The only local state is the dialog flag and the
 * scroll-derived alpha; everything else is read straight from ScreenState on each recomposition.
 */
package money.com.invoicemanager.base.presentation.composables

import androidx.appcompat.content.res.AppCompatResources
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Notifications
import androidx.compose.material.icons.outlined.Info
import androidx.compose.material.icons.outlined.Notifications
import androidx.compose.material.icons.outlined.Search
import androidx.compose.material.icons.outlined.Star
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Scaffold
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.google.accompanist.drawablepainter.rememberDrawablePainter
import java.time.chrono.MinguoDate
import money.com.invoicemanager.base.presentation.BarcodeScreenDelegate
import money.com.invoicemanager.base.presentation.ScreenState
import money.com.invoicemanager.base.presentation.LightGrayF7F7F7
import money.com.invoicemanager.base.presentation.composables.smalltree.AdSmallTreeView
import money.com.invoicemanager.core.analytics.AnalyticsEvent
import money.com.invoicemanager.core.common.InvoicePeriod
import money.com.invoicemanager.core.designsystem.IMTheme
import money.com.invoicemanager.core.designsystem.ThemeAccessor
import money.com.invoicemanager.core.designsystem.component.IMOneOptionDialog
import money.com.invoicemanager.core.ui.LocalAnalyticsHelper
import money.com.invoicemanager.core.ui.LocalIntentRouter
import money.com.invoicemanager.feature.giftcard.composables.GiftCardRotatingBanner
import money.com.invoicemanager.feature.giftcard.composables.GiftCardStaticBanner
import money.com.invoicemanager.feature.giftcard.composables.CylaRioSection
import money.com.invoicemanager.feature.hotmap.presentation.ShowLocationPermissionSheet
import money.com.invoicemanager.R

/**
 * Material3 top bar with a star button on the left and search and bell buttons on the right. The
 * bar is capped at 56dp tall and has a transparent container, so the Scaffold's light gray
 * background shows through. The bell is drawn filled when hasUnreadNotification is true and
 * outlined otherwise.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun BarcodeAppBar(
    hasUnreadNotification: Boolean,
    onAutoDrawClick: () -> Unit,
    onScanClick: () -> Unit,
    onBellClick: () -> Unit,
    content: @Composable (PaddingValues) -> Unit
) {
    Scaffold(
        topBar = {
            TopAppBar(
                title = {},
                modifier = Modifier.heightIn(max = 56.dp),
                navigationIcon = {
                    IconButton(onClick = onAutoDrawClick) {
                        Icon(imageVector = Icons.Outlined.Star, contentDescription = null)
                    }
                },
                actions = {
                    IconButton(onClick = onScanClick) {
                        Icon(imageVector = Icons.Outlined.Search, contentDescription = null)
                    }
                    IconButton(onClick = onBellClick) {
                        Icon(
                            imageVector = if (hasUnreadNotification) {
                                Icons.Filled.Notifications
                            } else {
                                Icons.Outlined.Notifications
                            },
                            contentDescription = null
                        )
                    }
                },
                colors = TopAppBarDefaults.topAppBarColors(containerColor = Color.Transparent)
            )
        },
        containerColor = Color.LightGrayF7F7F7,
        content = content
    )
}

/**
 * Lays out the scrollable home content and the shortcut overlay over a light gray Box, and owns
 * the verify-code dialog.
 */
@Composable
fun BarcodeScreen(
    modifier: Modifier = Modifier,
    screenState: ScreenState,
    delegate: BarcodeScreenDelegate
) {
    val analyticsHelper = LocalAnalyticsHelper.current
    val context = LocalContext.current
    val density = LocalDensity.current
    val intentRouter = LocalIntentRouter.current
    // The same scroll state instance drives the content column's scrolling and the fade of the
    // shortcut icons, so both stay in step.
    val scrollState = screenState.scrollState
    // Keyed on isVerifyCodeExpired, so the flag is recreated from the current value whenever that
    // value changes. Closing the dialog sets it to false, which lasts only until the expired flag
    // changes again.
    val showVerifyCodeExpiredDialog = remember(screenState.isVerifyCodeExpired) {
        mutableStateOf(screenState.isVerifyCodeExpired)
    }
    // With a blank barcode the web page is opened instead of running the action
    val actionAfterTreeSpeechBalloonClicked: (() -> Unit) -> Unit = { action ->
        if (screenState.barcodeNumber.isBlank()) {
            analyticsHelper.track(
                AnalyticsEvent("BC_TreeRegister_clicked")
            )
            context.startActivity(
                intentRouter.createWebViewIntent(
                    withLoginParams = true,
                    action = "tree"
                )
            )
        } else {
            action.invoke()
        }
    }
    // Unlike the tree handler, this records the fortune click event in both branches: before
    // opening the web page for an unbound barcode, and before running the action when a barcode
    // exists.
    val actionAfterDrawLockClicked: (() -> Unit) -> Unit = { action ->
        analyticsHelper.track(AnalyticsEvent("barcode_fortune_click"))
        if (screenState.barcodeNumber.isBlank()) {
            context.startActivity(
                intentRouter.createWebViewIntent(
                    withLoginParams = true,
                    action = "fortune"
                )
            )
        } else {
            action.invoke()
        }
    }

    Box(
        modifier = modifier.background(Color.LightGrayF7F7F7)
    ) {
        CloudBackgroundImage(modifier = Modifier.fillMaxWidth())
        Column(
            modifier = Modifier
                .align(Alignment.TopCenter)
                .verticalScroll(scrollState),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Header area with a 172dp minimum height: a fixed 31dp gap, then a weighted spacer,
            // then the tree view.
            Column(
                modifier = Modifier.heightIn(min = 172.dp)
            ) {
                Spacer(modifier = Modifier.height(31.dp))
                Spacer(modifier = Modifier.weight(1f))
                // The drawable is reloaded only when headerIconRes changes, not on every
                // recomposition.
                val logoDrawable = remember(screenState.headerIconRes) {
                    AppCompatResources.getDrawable(
                        context,
                        screenState.headerIconRes
                    )
                }
                // True only for the two lowest tree drawables (lv1 and lv2); it is passed to the
                // tree view as isSeedling.
                val isSeedlingState = remember {
                    derivedStateOf {
                        screenState.headerIconRes == R.drawable.frag_barcode_tree_lv1 ||
                                screenState.headerIconRes == R.drawable.frag_barcode_tree_lv2
                    }
                }
                val rememberedDrawable = rememberDrawablePainter(drawable = logoDrawable)
                // A tree click goes straight to the delegate, while the speech-balloon text and
                // the ad content go through the blank-barcode check above. With no barcode bound,
                // those two open the tree web page instead.
                AdSmallTreeView(
                    modifier = Modifier.fillMaxWidth(),
                    treePainter = rememberedDrawable,
                    treeText = screenState.subtitle,
                    isSeedling = isSeedlingState.value,
                    isBoundBarcode = !screenState.barcodeNumber.isBlank(),
                    adContent = screenState.adContent,
                    onTreeClick = delegate.onTreeClick,
                    onTreeTextClick = {
                        actionAfterTreeSpeechBalloonClicked(delegate.onTreeTextClick)
                    },
                    onAdContentClick = { adContent ->
                        actionAfterTreeSpeechBalloonClicked { delegate.onAdContentClick(adContent) }
                    }
                )
            }
            // The card shows barcodeNumber as the barcode text. Update requests from
            // here carry the "home_barcode" source.
            BarcodeCard(
                modifier = Modifier.fillMaxWidth(0.9f),
                periodString = InvoicePeriod.fromDate(MinguoDate.now()).periodString,
                invoiceCollectedCount = screenState.carrierInvoiceCount,
                barcode = screenState.barcodeNumber,
                barcodeStyle = screenState.barcodeShapeType,
                isBulbOn = screenState.isBrightnessOn,
                isVerifyCodeExpired = screenState.isVerifyCodeExpired,
                onBulbClick = delegate.onBulbClick,
                onBarcodeImageClick = delegate.onBarcodeImageClick,
                onBarcodeStyleClick = delegate.onBarcodeStyleClick,
                onCopyBarcodeClick = delegate.onCopyBarcodeClick,
                onVerifyCodeUpdateRequest = {
                    delegate.onVerifyCodeUpdateRequest("home_barcode")
                },
                onLoginRequest = delegate.onLoginRequest
            )
            // The reward section and its spacer appear once gift cards have loaded a first time.
            if (screenState.isGiftCardInitialized) {
                // The spacer sits inside the condition, so no extra 8dp gap appears before the
                // section has loaded.
                Spacer(modifier = Modifier.height(8.dp))
                CylaRioSection(
                    modifier = Modifier.fillMaxWidth(0.9f),
                    cylaRioBoard = screenState.rewardBoard,
                    isLoading = screenState.isGiftCardLoading,
                    isLocationEnabled = screenState.hasLocationPermission,
                    onLocationHintClick = delegate.onCylaRioBoardLocationHintClick,
                    onSeeMoreClick = delegate.onCylaRioBoardSeeMoreClick,
                    onDefaultDialogClick = delegate.onCylaRioDefaultDialogClick,
                    onInProgressItemClick = delegate.onCylaRioInProgressItemClick,
                    onPendingItemClick = delegate.onCylaRioPendingItemClick,
                    onErrorRetryClick = delegate.onCylaRioErrorRetryClick
                )
            }
            // The rotating banner needs both a non-empty homeMissionContents and a non-null
            // giftCardMission. If either is missing, neither the banner nor its spacer is emitted.
            if (!screenState.homeMissionContents.isNullOrEmpty()) {
                screenState.giftCardMission?.let {
                    Spacer(modifier = Modifier.height(8.dp))
                    GiftCardRotatingBanner(
                        modifier = Modifier.fillMaxWidth(0.9f),
                        giftCardMission = it,
                        filteredMissionContents = screenState.homeMissionContents,
                        onGiftCardContentClick = delegate.onGiftCardMissionContentClick,
                        onContentRotated = delegate.onGiftCardMissionContentRotated
                    )
                }
            }
            Spacer(modifier = Modifier.height(8.dp))
            // With fewer than three hot items the card content is blurred; for example, two items
            // gives true, and three or more gives false.
            val shouldShowBroadcastHint = screenState.hotItems.size < 3
            HotItemsCard(
                modifier = Modifier.fillMaxWidth(0.9f),
                headline = screenState.hotCategory,
                hotItemStoreTypes = screenState.topicItems,
                hotItems = screenState.hotItems,
                isLocationEnabled = screenState.hasLocationPermission,
                isRefreshing = screenState.isRefreshingLocationOrData,
                shouldBlurContent = shouldShowBroadcastHint,
                onHotItemClick = delegate.onHotItemClick,
                onRefreshClick = delegate.onRefreshClick,
                onSeeMoreClick = delegate.onSeeMoreClick
            )
            Spacer(modifier = Modifier.height(4.dp))
        }

        // Shortcut icons pinned to the top-left over the scrolling content; they do not scroll
        // themselves.
        Column(
            modifier = Modifier
                .align(Alignment.TopStart)
                .padding(start = 18.dp, top = 14.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Fades out over the first 102dp of scrolling
            val scrollValue by remember {
                // The scroll position is converted to dp, and alpha = max(0, (102dp - offset) /
                // 102dp). At 0dp the alpha is 1, at 51dp it is 0.5, and at 102dp or more it is 0.
                // Being derived state, it only updates readers when the result changes.
                derivedStateOf {
                    val scrollOffset = with(density) { scrollState.value.toDp() }
                    val fadeDistance = 102.dp
                    ((fadeDistance - scrollOffset) / fadeDistance).coerceAtLeast(0f)
                }
            }
            // Once the icons have fully faded, both the clicks and the drag on the fortune icon
            // are disabled, so invisible icons cannot be tapped.
            val isClickEnabled = scrollValue > 0f
            Image(
                modifier = Modifier
                    .clickable(
                        enabled = isClickEnabled,
                        onClick = {
                            delegate.onTreeGardenClick()
                        }
                    )
                    .alpha(scrollValue),
                painter = painterResource(id = R.drawable.frag_barcode_i_v_garden),
                contentDescription = "小樹園"
            )
            Spacer(Modifier.height(10.dp))
            // Dragging is tied to the same visibility flag as the clicks; the fortune click goes
            // through the blank-barcode check before calling the delegate.
            withDraggableContent(
                isDragEnabled = isClickEnabled,
                content = {
                    Image(
                        modifier = Modifier
                            .clickable(
                                enabled = isClickEnabled,
                                onClick = {
                                    actionAfterDrawLockClicked(delegate.onDrawLuckClick)
                                }
                            )
                            .alpha(scrollValue),
                        painter = painterResource(id = R.drawable.frag_barcode_iv_draw_lot),
                        contentDescription = "好運籤"
                    )
                }
            )
        }
    }

    // The dismiss handler does nothing, so in this code only the button clears the flag. The
    // button sends an update request tagged "notice_PP", then hides the dialog.
    if (showVerifyCodeExpiredDialog.value) {
        IMOneOptionDialog(
            title = "驗證碼更新提醒",
            buttonText = "前往更新驗證碼",
            onButtonClick = {
                delegate.onVerifyCodeUpdateRequest("notice_PP")
                showVerifyCodeExpiredDialog.value = false
            },
            onDismissRequest = {},
            content = {
                Text(
                    text = StringBuilder("您已於財政部修改驗證碼，目前系統無法替您同步手機條碼")
                        .append(" " + screenState.barcodeNumber + " ")
                        .append("的發票資料，請立即更新以確保發票持續匯入")
                        .toString(),
                    color = ThemeAccessor.colors.onSurface,
                    fontSize = 16.sp,
                    textAlign = TextAlign.Center
                )
            }
        )
    }
}

@Preview(showBackground = true)
@Composable
fun BarcodeScreenPreview() {
    IMTheme {
    }
}

@Composable
fun BarcodeScreenWithAppBar(
    screenState: ScreenState,
    delegate: BarcodeScreenDelegate
) {
    // The Scaffold's content padding is passed in as a modifier, so the screen is placed below the
    // app bar and then fills the remaining space.
    BarcodeAppBar(
        hasUnreadNotification = screenState.hasUnreadNotification,
        onAutoDrawClick = delegate.onAutoDrawClick,
        onScanClick = delegate.onAppBarScanClick,
        onBellClick = delegate.onAppBarBellClick
    ) {
        BarcodeScreen(
            modifier = Modifier
                .padding(it)
                .fillMaxSize(),
            screenState = screenState,
            delegate = delegate
        )
    }
    // Called after the Scaffold, so the permission sheet is composed on top of the whole screen.
    // It is driven only by locationPermissionRequest.
    ShowLocationPermissionSheet(screenState.locationPermissionRequest)
}

/**
 * Draws the cloud image aligned to the right edge, shifted 5dp further right, and keeps it bobbing
 * vertically.
 */
@Composable
fun CloudBackgroundImage(
    modifier: Modifier = Modifier,
) {
    val transition = rememberInfiniteTransition(label = "CloudBackgroundImage")
    val xDelta = transition.animateFloat(
        initialValue = 0f,
        targetValue = 0f,
        animationSpec = infiniteRepeatable(
            animation = tween(2000),
            repeatMode = RepeatMode.Reverse
        ),
        label = "cloud_xDelta"
    )
    // Swings between -15 and 15 pixels over 2000ms and then reverses, so one full up-and-down
    // cycle takes 4 seconds.
    val yDelta = transition.animateFloat(
        initialValue = -15f,
        targetValue = 15f,
        animationSpec = infiniteRepeatable(
            animation = tween(2000),
            repeatMode = RepeatMode.Reverse
        ),
        label = "cloud_yDelta"
    )
    Box(
        modifier = modifier
    ) {
        Image(
            painter = painterResource(id = R.drawable.frag_barcode_cloud),
            contentDescription = null,
            modifier = Modifier
                .align(Alignment.CenterEnd)
                .offset(x = 5.dp)
                .graphicsLayer {
                    translationX = xDelta.value
                    translationY = yDelta.value
                }
        )
    }
}

/**
 * Places the static gift-card banner and the task-area banner side by side, with equal weights and
 * an 8dp gap.
 */
@Composable
private fun CylaRioAndMissionRow(
    modifier: Modifier = Modifier,
    screenState: ScreenState,
    delegate: BarcodeScreenDelegate
) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        GiftCardStaticBanner(
            modifier = Modifier.weight(1f),
            mission = screenState.giftCardMission,
            filteredMissionContents = screenState.homeAdMissionContents,
            onGiftCardContentClick = delegate.onGiftCardMissionContentClick,
            onContentRotated = delegate.onGiftCardMissionContentRotated,
        )
        // The image is clipped to 12dp rounded corners before the clickable modifier, so the press
        // ripple stays inside the rounded shape. FillBounds stretches the picture to the cell's
        // exact size.
        Image(
            modifier = Modifier
                .weight(1f)
                .clip(RoundedCornerShape(12.dp))
                .clickable(
                    onClick = {
                        delegate.onTaskAreaBannerClick()
                    }
                ),
            painter = painterResource(id = R.drawable.img_banner_taskarea),
            contentDescription = null,
            contentScale = ContentScale.FillBounds
        )
    }
}

/**
 * A centered title row: bold white title text, with an info button next to it that calls
 * onInfoClick.
 */
@Composable
private fun LegacyBarcodeAppBarTitle(
    title: String,
    onInfoClick: () -> Unit
) {
    // The centered arrangement keeps the text and the icon together as a group in the middle of
    // the full-width row.
    Row(
        modifier = Modifier
            .fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Center
    ) {
        Text(
            text = title,
            color = Color.White,
            fontSize = 17.sp,
            fontWeight = FontWeight.Bold,
            textAlign = TextAlign.Center
        )
        IconButton(onClick = onInfoClick) {
            Icon(imageVector = Icons.Outlined.Info, contentDescription = null)
        }
    }
}
