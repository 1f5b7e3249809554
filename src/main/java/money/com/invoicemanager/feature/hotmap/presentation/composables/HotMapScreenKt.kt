/*
 * Renders the hot-map feature in Compose: a Google map showing the user's position, a 500 meter
 * circle and ranked markers for the displayed topic, rows and a card for a selected shop, an app
 * bar, a recenter button, refresh toasts, and builders for preview data. HotMapState is the hub
 * the composables share. HotMap publishes its camera through cameraPositionProvider, and
 * HotMapCurrentLocationButton reads it from there. Both watch userLocation or eventFlow through
 * snapshot or flow collection. HotMapCompositeScreen measures the map content, starts the shop
 * fetch, and overlays ShopContentsCard or ShopContentsLoadingCard at the measured height while
 * isShopShown is set. User actions leave through HotMapScreenDelegate callbacks or by writing
 * state fields such as selectedShop.
 */
package money.com.invoicemanager.feature.hotmap.presentation.composables

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.Surface
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.launch
import money.com.invoicemanager.feature.hotmap.domain.HotShop
import money.com.invoicemanager.feature.hotmap.domain.model.CylaRio
import money.com.invoicemanager.feature.hotmap.domain.model.LazyHotShop
import androidx.compose.foundation.Image
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Divider
import androidx.compose.material3.Icon
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import money.com.invoicemanager.R
import amount.AmountConverter
import money.com.invoicemanager.base.presentation.Accent
import money.com.invoicemanager.base.presentation.Black01
import money.com.invoicemanager.base.presentation.Black05
import money.com.invoicemanager.base.presentation.BrandGreen
import money.com.invoicemanager.base.presentation.BrandGreen01AFA2
import money.com.invoicemanager.base.presentation.Gray06
import money.com.invoicemanager.base.presentation.Primary
import money.com.invoicemanager.base.presentation.TextSecondary
import money.com.invoicemanager.base.presentation.fredokaFontFamily
import money.com.invoicemanager.base.presentation.nonScaledSp
import androidx.compose.foundation.layout.width
import money.com.invoicemanager.base.presentation.hotMapFirstLabel
import money.com.invoicemanager.base.presentation.hotMapOtherLabel
import money.com.invoicemanager.base.presentation.hotMapSecondLabel
import money.com.invoicemanager.base.presentation.hotMapThirdLabel
import money.com.invoicemanager.base.presentation.shopPrice
import money.com.invoicemanager.feature.hotmap.domain.SimpleShopItem
import app.model2.MapLocation
import com.google.android.gms.maps.model.LatLng
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CompletableDeferred
import money.com.invoicemanager.feature.hotmap.domain.HotItem
import money.com.invoicemanager.feature.hotmap.domain.model.HotItemTag
import money.com.invoicemanager.feature.hotmap.domain.model.HotMapHeadLine
import money.com.invoicemanager.feature.hotmap.domain.model.HotTopicHeadlineContext
import money.com.invoicemanager.feature.hotmap.domain.model.HotTopicSource
import money.com.invoicemanager.feature.hotmap.domain.model.HotTopicState
import money.com.invoicemanager.feature.hotmap.domain.model.CylaRioState
import money.com.invoicemanager.feature.hotmap.domain.model.StoreType
import money.com.invoicemanager.feature.hotmap.domain.utils.GeoUtils
import money.com.invoicemanager.feature.hotmap.presentation.HotMapState
import kotlin.random.Random
import androidx.compose.foundation.border
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardArrowRight
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.style.TextOverflow
import money.com.invoicemanager.base.presentation.rankBackground
import money.com.invoicemanager.base.presentation.rankBorder
import money.com.invoicemanager.core.designsystem.swatch3
import money.com.invoicemanager.core.designsystem.swatch7
import util.formatNumber
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.produceState
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.unit.IntSize
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.toBitmap
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.MapStyleOptions
import com.google.maps.android.compose.CameraPositionState
import com.google.maps.android.compose.Circle
import com.google.maps.android.compose.GoogleMap
import com.google.maps.android.compose.MapEffect
import com.google.maps.android.compose.MapProperties
import com.google.maps.android.compose.MapUiSettings
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.mapNotNull
import money.com.invoicemanager.base.presentation.CustomFont
import money.com.invoicemanager.base.presentation.rememberGoogleFont
import money.com.invoicemanager.feature.hotmap.domain.utils.rememberAddTextToDrawableCenter
import money.com.invoicemanager.feature.hotmap.presentation.HotMapScreenDelegate
import android.graphics.Typeface
import money.com.invoicemanager.core.designsystem.ThemeAccessor
import androidx.compose.material3.Scaffold
import androidx.compose.material3.IconButton
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.runtime.setValue
import androidx.compose.ui.unit.Dp
import money.com.invoicemanager.base.presentation.composables.extension.gesturesDisabled
import timber.log.Timber
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.runtime.derivedStateOf
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import android.widget.Toast
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.animateContentSize
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.ElevatedCard
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.rememberUpdatedState
import kotlinx.coroutines.delay
import money.com.invoicemanager.feature.hotmap.domain.model.HotMapEventSource
import java.time.ZonedDateTime
import java.time.temporal.ChronoUnit

@OptIn(ExperimentalMaterialApi::class)
@Composable
fun HotShopBottomSheet(
    modalBottomSheetState: ModalBottomSheetState,
    hotShop: LazyHotShop?,
    onBottomSheetHide: () -> Unit = {},
    onOpenMapNavigationClick: (HotShop) -> Unit,
    onCylaRioActionClick: (CylaRio) -> Unit,
    content: @Composable () -> Unit
) {
    // The scope is tied to this composition, so the close icon's click handler can run the
    // suspending hide() call.
    val scope = rememberCoroutineScope()
    // Read on each recomposition. While it is null the sheet shows a 200dp spinner instead of the
    // card, so a shop that is still loading still gets a sheet of visible height.
    val hotShopValue = hotShop?.value

    // Notify once the sheet has fully settled in the hidden state.
    LaunchedEffect(modalBottomSheetState.currentValue, modalBottomSheetState.targetValue) {
        // Both values must be Hidden, because currentValue is still Hidden at the start of a show
        // animation while targetValue is already Expanded. Since the effect keys on the pair, it
        // also fires at first composition when the sheet starts hidden, and again after every
        // show-then-hide cycle.
        if (modalBottomSheetState.currentValue == ModalBottomSheetValue.Hidden &&
            modalBottomSheetState.targetValue == ModalBottomSheetValue.Hidden
        ) {
            onBottomSheetHide()
        }
    }

    // The sheet body is chosen from hotShopValue at composition time. The content parameter is the
    // screen drawn behind the sheet.
    ModalBottomSheetLayout(
        sheetContent = {
            if (hotShopValue == null) {
                Box(modifier = Modifier.height(200.dp).fillMaxWidth()) {
                    CircularProgressIndicator(
                        modifier = Modifier.align(Alignment.Center),
                        color = Color.Primary
                    )
                }
            } else {
                // Closing only animates the sheet to hidden. onBottomSheetHide then comes from the
                // effect above, once both state values have settled.
                ShopContentsCard(
                    hotShop = hotShopValue,
                    onOpenMapNavigationClick = onOpenMapNavigationClick,
                    onCylaRioActionClick = onCylaRioActionClick,
                    onCloseIconClick = {
                        scope.launch { modalBottomSheetState.hide() }
                    }
                )
            }
        },
        sheetState = modalBottomSheetState,
        sheetShape = RoundedCornerShape(topStart = 12.dp, topEnd = 12.dp),
        sheetBackgroundColor = Color.White,
        content = content
    )
}

@OptIn(ExperimentalMaterialApi::class)
@Preview(showBackground = true)
@Composable
fun HotShopBottomSheetPreview() {
    val hotShop = buildPreviewHotShop()
    val scope = rememberCoroutineScope()
    // Starts Expanded so the preview draws the sheet open rather than only the empty background
    // content.
    val bottomSheetState = rememberModalBottomSheetState(ModalBottomSheetValue.Expanded)

    MaterialTheme {
        Surface(color = Color.White) {
            // LazyHotShop receives a deferred that is already completed with the sample shop. The
            // trailing empty lambda is the background content.
            HotShopBottomSheet(
                modalBottomSheetState = bottomSheetState,
                hotShop = LazyHotShop(scope) { CompletableDeferred(hotShop) },
                onOpenMapNavigationClick = {},
                onCylaRioActionClick = {}
            ) {}
        }
    }
}

@Preview(showBackground = true)
@Composable
fun ShopContentCardPreview() {
    // Shows the loaded card on its own, without sheet or loading state.
    val hotShop = buildPreviewHotShop()

    MaterialTheme {
        Surface(color = Color.White) {
            ShopContentsCard(
                hotShop = hotShop,
                onOpenMapNavigationClick = {},
                onCylaRioActionClick = {},
                onCloseIconClick = {}
            )
        }
    }
}

/**
 * Card showing a hot shop's details, its invoice rewards and this week's hot items.
 */
@Composable
fun ShopContentsCard(
    modifier: Modifier = Modifier,
    scrollState: ScrollState = rememberScrollState(),
    hotShop: HotShop,
    onOpenMapNavigationClick: (HotShop) -> Unit,
    onCylaRioActionClick: (CylaRio) -> Unit,
    onCloseIconClick: () -> Unit
) {

    // The outer column adds 16dp vertical padding. Only the second inner column scrolls, so the
    // close icon, name, address and navigation button stay fixed while the rewards and item list
    // scroll beneath them.
    Column(
        modifier = modifier
            .padding(vertical = 16.dp)
    ) {
        Column(
            modifier = Modifier
                .padding(horizontal = 16.dp)
        ) {
            Row {
                // The weighted spacer pushes the close icon to the end of the row.
                Spacer(modifier = Modifier.weight(1f))
                Icon(
                    painter = painterResource(id = R.drawable.icon_material_close),
                    contentDescription = null,
                    modifier = Modifier
                        .size(24.dp)
                        .clickable { onCloseIconClick() }
                )
            }
            Spacer(modifier = Modifier.height(8.dp))
            Row(
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Weight 1 gives the name and address all the width left after the divider and the
                // navigation column.
                Column(
                    modifier = Modifier.weight(1f)
                ) {
                    Text(
                        hotShop.displayNickname,
                        color = Color.Black01,
                        fontSize = 18.sp,
                        fontWeight = FontWeight.Bold
                    )
                    Spacer(modifier = Modifier.height(4.dp))
                    Text(
                        hotShop.address,
                        color = Color.TextSecondary,
                        fontSize = 12.sp
                    )
                }
                // A 2dp by 32dp spacer with a background works as a vertical divider between the
                // text and the navigation button.
                Spacer(
                    modifier = Modifier
                        .padding(horizontal = 12.dp)
                        .size(width = 2.dp, height = 32.dp)
                        .background(color = Color.Black05)
                )
                Column(
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // Modifier order matters here. Background and size come before clip and
                    // clickable, so the ripple is clipped to the 32dp circle. Padding comes last,
                    // so the 8dp inset shrinks only the icon drawn inside the circle.
                    Image(
                        painter = painterResource(id = R.drawable.icon_map_navigation),
                        contentDescription = null,
                        modifier = Modifier
                            .background(
                                color = Color.Gray06,
                                shape = CircleShape
                            )
                            .size(32.dp)
                            .clip(shape = CircleShape)
                            .clickable {
                                onOpenMapNavigationClick.invoke(hotShop)
                            }
                            .padding(8.dp)
                    )
                    // The distance in meters is passed to the converter as a Double, and the
                    // string it returns gets an m suffix. maxLines keeps it on one line under the
                    // icon.
                    Text(
                        AmountConverter.convertToStringWithoutFloatingPoint(hotShop.distanceInMeter) + "m",
                        color = Color.Accent,
                        fontSize = 12.sp,
                        fontWeight = FontWeight.Bold,
                        maxLines = 1
                    )
                }
            }
        }
        Column(
            modifier = Modifier.verticalScroll(scrollState)
        ) {
            // The rewards board, with a 4dp divider above and below it, appears only when the shop
            // has rewards. Otherwise a 20dp spacer keeps the heading away from the header.
            if (hotShop.invoiceRewards.isNotEmpty()) {
                Divider(
                    modifier = Modifier
                        .padding(vertical = 12.dp),
                    thickness = 4.dp,
                    color = Color.Gray06
                )
                CylaRioBoard(
                    modifier = Modifier
                        .padding(horizontal = 16.dp),
                    list = hotShop.invoiceRewards,
                    onActionButtonClick = onCylaRioActionClick
                )
                Divider(
                    modifier = Modifier
                        .padding(vertical = 12.dp),
                    thickness = 4.dp,
                    color = Color.Gray06
                )
            } else {
                Spacer(
                    modifier = Modifier
                        .height(20.dp)
                )
            }
            Column(
                modifier = Modifier
                    .padding(horizontal = 16.dp)
            ) {
                Text(
                    stringResource(id = R.string.hot_map_this_week_hot_items),
                    color = Color.TextSecondary,
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Bold
                )
                Column {
                    // index is zero-based and ShopItemRow turns it into the displayed rank. Every
                    // row, including the first, gets a 12dp gap above it.
                    hotShop.hotShopItems.forEachIndexed { index, simpleShopItem ->
                        Spacer(
                            modifier = Modifier
                                .height(12.dp)
                        )
                        ShopItemRow(
                            index = index,
                            item = simpleShopItem
                        )
                    }
                }
            }
        }
    }
}

/**
 * Uses the same paddings and close icon position as the header of ShopContentsCard, so swapping
 * from loading to loaded does not move the close button.
 */
@Composable
fun ShopContentsLoadingCard(
    modifier: Modifier = Modifier,
    onCloseIconClick: () -> Unit,
) {
    Column(
        modifier = modifier.padding(vertical = 16.dp),
    ) {
        Column(
            modifier = Modifier.padding(horizontal = 16.dp),
        ) {
            Row {
                Spacer(modifier = Modifier.weight(1f))
                Icon(
                    modifier = Modifier
                        .size(24.dp)
                        .clickable(onClick = { onCloseIconClick() }),
                    painter = painterResource(id = R.drawable.icon_material_close),
                    contentDescription = null,
                )
            }
            Spacer(modifier = Modifier.height(8.dp))
            // A fixed 200dp placeholder with a centred spinner stands in for the shop details.
            Box(
                modifier = Modifier
                    .height(200.dp)
                    .fillMaxWidth(),
            ) {
                CircularProgressIndicator(
                    modifier = Modifier.align(Alignment.Center),
                    color = Color.Black01,
                )
            }
        }
    }
}

@Composable
fun ShopItemRow(
    modifier: Modifier = Modifier,
    index: Int,
    item: SimpleShopItem,
) {
    // The first three ranks get their own label colour, the rest share one.
    val backgroundColor = when (index + 1) {
        // Example: index 0 becomes rank 1 and gets the first-label colour. Index 5 becomes rank 6
        // and falls to the shared other-label colour.
        1 -> Color.hotMapFirstLabel
        2 -> Color.hotMapSecondLabel
        3 -> Color.hotMapThirdLabel
        else -> Color.hotMapOtherLabel
    }
    Row(
        modifier = modifier,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Box(
            modifier = Modifier.background(
                color = backgroundColor,
                shape = RoundedCornerShape(4.dp)
            )
        ) {
            // The badge text is the same one-based rank that picked the colour.
            Text(
                modifier = Modifier
                    .align(Alignment.Center)
                    .padding(horizontal = 6.dp, vertical = 1.dp),
                text = (index + 1).toString(),
                color = Color.White,
                fontSize = 14.sp
            )
        }
        Spacer(modifier = Modifier.width(8.dp))
        Text(
            modifier = Modifier.weight(1f),
            text = item.name,
            color = Color.Black,
            fontSize = 16.sp,
        )
        Spacer(modifier = Modifier.width(12.dp))
        // The first $ is a literal character and the second starts the template. toInt truncates,
        // so a price of 599.9 shows as $599.
        Text(
            text = "$${item.price.toInt()}",
            fontSize = 16.sp,
            color = Color.shopPrice,
            fontWeight = FontWeight.Bold
        )
    }
}

/**
 * Builds a HotMapState for previews: ten items scattered within 500 meters of a fixed user
 * location, all listed under one headline. GeoUtils must return at least ten points because the
 * loop indexes them 0 to 9. first is passed as longitude and second as latitude.
 */
fun previewHotMapScreenState(lazyHotShopScope: CoroutineScope): HotMapState {
    val userLocation = MapLocation(25.0111806, 121.5013692, 0f)
    val pointsAround = GeoUtils.instance.randomPointsAround(userLocation.latitude, userLocation.longitude, 500.0, 10)
    val items = mutableListOf<HotItem>()

    // HotItem takes positional arguments here. Items 0, 3, 6 and 9 get hasCylaRio true, which
    // selects the starred marker on the map and the reward tag in rows.
    for (i in 0..9) {
        val item = HotItem(
            "測試-$i", "", "萊爾富",
            null,
            "萊爾富國際股份有限公司北縣板莒分公司", "新北市板橋區文化路２段７８號１樓",
            "70820500", 300, 20, 150.0, pointsAround[i].first, pointsAround[i].second,
            i % 3 == 0, null
        )

        val random = kotlin.random.Random

        val showTestItem = random.nextBoolean()

        if (showTestItem) {
            // The sample reward is built but not attached to the item
            CylaRio(
                0,
                item.name,
                "$5 全家購物金",
                CylaRioState.values().random(random),
                null
            )
        }

        // Each stored item is a copy carrying an empty tag instead of the null tag it was built
        // with.
        items.add(item.copy(
            tag = HotItemTag(null, "", "")
        ))
    }

    val screenState = HotMapState()
    // userLocation is what HotMap centres its camera on and draws the 500 meter circle around.
    screenState.userLocation = userLocation

    val headLine = HotMapHeadLine(
        value = "文化路附近小饞貓最愛的下午茶",
        iconUrl = "",
    )

    // itemsByHeadLines maps the single headline to all ten items, so selecting that headline lists
    // every item.
    val source = HotTopicSource(
        headLines = listOf(headLine),
        allStoreTypes = listOf(StoreType.all),
        itemsByHeadLines = mapOf(headLine to items),
        topicHeadlineContext = HotTopicHeadlineContext(emptyList(), emptyList(), ""),
    )
    // The factory ignores the requested item and returns a new LazyHotShop wrapping the same
    // sample shop for any item.
    screenState.topicState =
        HotTopicState.SourceBackedState.HeadlineSelectedState(
            source = source,
            factory = { hotItem ->
                LazyHotShop(lazyHotShopScope) {
                    CompletableDeferred(buildPreviewHotShop())
                }
            }
        )
    // getOrNull picks the third item, or null if the list had fewer than three.
    screenState.listItem = items.getOrNull(2)
    return screenState
}

/**
 * Builds a sample HotShop. Its coordinates come from one random point within 500 meters of a fixed
 * centre. It carries five shop items with random name suffixes and rising prices, plus rewards
 * from buildRewards.
 */
fun buildPreviewHotShop(): HotShop {
    val random = Random

    // 1) Base location around a Taiwan-like center
    val center = MapLocation(25.0111806, 121.5013692, 0f)
    // count = 1, so only points[0] exists and the loop below must stay at a single iteration.
    val points = GeoUtils.instance.randomPointsAround(center.latitude, center.longitude, radiusMeters = 500.0, count = 1)

    val hotItems = mutableListOf<HotItem>()
    for (i in 0 until 1) {
        hotItems.add(
            HotItem(
                name = "測試-$i",
                iconUrl = "",
                sellerParentNickname = "萊爾富",
                sellerNickname = null,
                sellerName = "萊爾富國際股份有限公司北縣板莒分公司",
                sellerAddress = "新北市板橋區文化路２段７８號１樓",
                sellerBan = "70820500",
                sellCount = 300,
                price = 20,
                distanceInMeter = 150.0,
                longitude = points[i].first,
                latitude = points[i].second,
                hasCylaRio = i % 3 == 0,
                tag = null,
            )
        )
    }
    // With one item, first() always returns the item built above.
    val selectedHotItem = hotItems.first()

    // 2) Extract coordinates from the selected item
    val longitude = selectedHotItem.longitude
    val latitude = selectedHotItem.latitude

    // 3) Build sample shop items with random ids
    val items = mutableListOf<SimpleShopItem>()
    // i runs 0 to 4, so prices are 500, 600, 700, 800 and 900. nextInt excludes its upper bound,
    // so name suffixes range from 1000000 to 99999999.
    for (i in 0..4) {
        items.add(
            SimpleShopItem(
                name = "測試-商品-${random.nextInt(1_000_000, 100_000_000)}",
                price = (500 + i * 100).toDouble(),
            )
        )
    }

    // 4) Construct the sample HotShop instance
    return HotShop(
        sellerName = "初喚What's Cooking 健康餐盒",
        parentNickname = null,
        nickname = null,
        sellerBan = "",
        address = "220新北市板橋區自由路51巷14弄4號",
        distanceInMeter = 230.0,
        longitude = longitude,
        latitude = latitude,
        hotShopItems = items,
        invoiceRewards = buildRewards(),
    )
}

// Draws one hot-map shop row with its rank, name, distance, price and action button.
@Composable
internal fun HotItemRow(
    modifier: Modifier = Modifier,
    rank: Int,
    item: HotItem,
    isSelected: Boolean,
    onHotItemClick: (HotItem) -> Unit,
    onGoToHotShopClick: (HotItem) -> Unit,
) {
    // Density converts sp to dp for the badge below.
    val density = LocalDensity.current
    // Tapping the row calls onHotItemClick with no ripple, because indication is null. The
    // trailing arrow button is a separate target that calls onGoToHotShopClick instead.
    Row(
        modifier = modifier
            .background(swatch3, RoundedCornerShape(8.dp))
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = null,
            ) { onHotItemClick(item) }
            .padding(horizontal = 8.dp, vertical = 8.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Spacer(modifier = Modifier.width(4.dp))
        // Badge size follows the font scale of the rank text
        Box(
            modifier = Modifier
                .size(with(density) { 28.sp.toDp() })
                .border(1.dp, Color.rankBorder, CircleShape)
                .clip(CircleShape)
                .background(Color.rankBackground),
        ) {
            // rank is shown as passed in; the caller decides whether it is one-based.
            Text(
                text = rank.toString(),
                modifier = Modifier.align(Alignment.Center),
                color = Color.BrandGreen,
                fontSize = 18.sp,
                fontFamily = fredokaFontFamily,
            )
        }
        Spacer(modifier = Modifier.width(8.dp))
        Column(
            modifier = Modifier.weight(1f),
            verticalArrangement = Arrangement.Top,
        ) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                // The reward tag and its 2dp gap appear only when hasCylaRio is true, which pushes
                // the display name to the right.
                if (item.hasCylaRio) {
                    CylaRioTag(
                        textFontSize = 10.sp,
                        textLineHeight = 12.sp,
                        paddingValues = PaddingValues(start = 4.dp, top = 2.dp, end = 6.dp, bottom = 2.dp),
                    )
                    Spacer(modifier = Modifier.width(2.dp))
                }

                // The display name takes the remaining width and is cut with an ellipsis after one
                // line, so the distance text on its right always stays visible.
                Text(
                    text = item.getDisplayName(),
                    modifier = Modifier.weight(1f),
                    color = swatch7,
                    fontSize = 12.sp,
                    lineHeight = 16.sp,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                )
                Spacer(modifier = Modifier.width(4.dp))
                // The distance goes through formatNumber before the m suffix is added.
                Text(
                    text = "${formatNumber(item.distanceInMeter)} m",
                    color = swatch7,
                    fontSize = 12.sp,
                    lineHeight = 16.sp,
                )
            }
            Spacer(modifier = Modifier.height(4.dp))
            Row {
                // The item name gets the same one-line ellipsis, so the price beside it never
                // wraps.
                Text(
                    text = item.name,
                    modifier = Modifier.weight(1f),
                    color = Color.Black05,
                    fontSize = 16.sp,
                    lineHeight = 24.sp,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                )

                Spacer(modifier = Modifier.width(4.dp))
                // The price is appended unchanged after a $ sign.
                Text(
                    text = "$" + item.price,
                    color = swatch7,
                    fontSize = 16.sp,
                    lineHeight = 24.sp,
                )
            }
        }

        Spacer(modifier = Modifier.width(4.dp))
        IconButton(
            onClick = { onGoToHotShopClick(item) },
            modifier = Modifier.size(24.dp),
        ) {
            Icon(
                imageVector = Icons.Default.KeyboardArrowRight,
                contentDescription = null,
            )
        }
    }
}

/**
 * Draws the Google map for the state. It moves the camera to the user and shows a user marker, a
 * 500 meter circle, numbered markers for the displayed topic and a highlighted marker for
 * selectedItem. Map and marker taps go to the delegate.
 */
@Composable
fun HotMap(
    modifier: Modifier = Modifier,
    screenState: HotMapState,
    delegate: HotMapScreenDelegate,
) {
    val context = LocalContext.current
    val localLifeCycleOwner = LocalLifecycleOwner.current

    // Set from onSizeChanged on the map, so it holds the map's last measured size in pixels.
    val mapSize = remember { mutableStateOf(IntSize(0, 0)) }

    // Captured once, so later userLocation changes do not reset the saved camera. The effect below
    // follows those changes instead.
    val initialPosition = remember { screenState.userLocation }

    // The saver keeps the camera across configuration changes. The starting 15.5 zoom is applied
    // only if a location is already known at first composition.
    val cameraPositionState = rememberSaveable(saver = CameraPositionState.Saver) {
        CameraPositionState().apply {
            initialPosition?.toLatLng()?.let { latLng ->
                position = CameraPosition.fromLatLngZoom(latLng, 15.5f)
            }
        }
    }

    // give provider info
    screenState.cameraPositionProvider = { cameraPositionState }

    // Runs once while this composable stays composed. It waits for the first non-null userLocation
    // and jumps there without animation, then animates to each later location. collectLatest
    // cancels an animation still running when a newer location arrives.
    LaunchedEffect(true) {
        val userCurrentLocation =
            snapshotFlow { screenState.userLocation }.mapNotNull { it }.firstOrNull() ?: return@LaunchedEffect
        cameraPositionState.position = CameraPosition.fromLatLngZoom(userCurrentLocation.toLatLng(), 15.5f)
        snapshotFlow {
            screenState.userLocation
        }.mapNotNull { it }.collectLatest { location ->
            cameraPositionState.animate(CameraUpdateFactory.newLatLng(location.toLatLng()))
        }
    }

    // Kept in remembered state so GoogleMap gets the same instance on every recomposition. Zoom is
    // limited to 5 through 20, and the built-in location layer is off because a custom user marker
    // is drawn below.
    val mapProperties by remember {
        mutableStateOf(
            MapProperties(
                isMyLocationEnabled = false,
                maxZoomPreference = 20F,
                minZoomPreference = 5F
            )
        )
    }

    // Turns off the map toolbar and zoom buttons; the same instance is reused across
    // recompositions.
    val mapUiSettings by remember {
        mutableStateOf(
            MapUiSettings(
                mapToolbarEnabled = false,
                zoomControlsEnabled = false
            )
        )
    }

    // current user location
    val userCurrentMarkerLocation: State<MapLocation?> =
        produceState<MapLocation?>(initialValue = null, key1 = localLifeCycleOwner, key2 = screenState.eventFlow) {
            // Collection runs only while the lifecycle is at least STARTED and resumes when it
            // returns there. The producer is keyed on the lifecycle owner and eventFlow, though it
            // reads only userLocation.
            localLifeCycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                snapshotFlow { screenState.userLocation }.collect { location ->
                    value = location
                }
            }
        }

    // font
    val font = rememberGoogleFont(CustomFont.Google.FredokaOne)

    GoogleMap(
        cameraPositionState = cameraPositionState,
        modifier = modifier.onSizeChanged {
            // Stores the new pixel size each time the map is measured.
            mapSize.value = it
        },
        uiSettings = mapUiSettings,
        properties = mapProperties,
        onMapClick = remember(delegate) {
            { _ ->
                delegate.onMapClick()
            }
        },
    ) {
        // Keyed on Unit, so the style is loaded from the raw resource and applied once for this
        // map.
        MapEffect(Unit) { map ->
            // setup style from a JSON raw resource
            map.setMapStyle(
                MapStyleOptions.loadRawResourceStyle(
                    context,
                    R.raw.hot_map_style
                )
            )
        }

        // current user marker
        userCurrentMarkerLocation.value?.toLatLng()?.let { location ->
            remember {
                // The bitmap is decoded once and remembered. If the drawable cannot be loaded, the
                // user marker is skipped. An anchor of 0.5, 0.5 centres it on the location, and
                // the large zIndex keeps it above the item markers, whose zIndex is at most 1.
                ContextCompat.getDrawable(context, R.drawable.icon_map_marker_user_current)?.toBitmap()
            }?.let { icon ->
                MapMarker(
                    position = location,
                    title = "",
                    bitmap = icon,
                    anchor = Offset(0.5f, 0.5f),
                    zIndex = 100000f,
                    onClick = { true }
                )
            }
        }

        // Both the circle and the topic markers need a known userLocation. When userLocation is
        // null this block is skipped, but the selected marker further down is still drawn.
        screenState.userLocation?.toLatLng()?.apply {
            Circle(
                center = this,
                radius = 500.0,
                strokeColor = Color.BrandGreen01AFA2
            )
            // without a displayed topic nothing else is drawn, not even the selected item
            val (headLine, hotItems) = screenState.topicState?.currentDisplay ?: return@GoogleMap
            hotItems.forEachIndexed { index, hotItem ->
                val latLng =
                    LatLng(
                        hotItem.latitude,
                        hotItem.longitude
                    )
                val hasCylaRio = hotItem.hasCylaRio
                // The selected item is left out here and drawn once below with its highlight icon,
                // so it never gets two markers.
                if (hotItem != screenState.selectedItem) {
                    // The marker label is the one-based rank, drawn into a normal or starred pin.
                    // On the starred pin the text is nudged 2dp left and 3dp up; on the plain pin
                    // it is moved 5dp up. zIndex -index keeps earlier ranks above later ones, for
                    // example rank 1 at 0 over rank 2 at -1.
                    MapMarker(
                        position = latLng,
                        title = hotItem.name,
                        bitmap = rememberAddTextToDrawableCenter(
                            drawable = ContextCompat.getDrawable(
                                context,
                                if (hasCylaRio)
                                    R.drawable.icon_map_marker_normal_with_star
                                else
                                    R.drawable.icon_map_marker_normal
                            )!!,
                            text = (index + 1).toString(),
                            typeface = font.value,
                            fontSize = 12.nonScaledSp,
                            color = Color.BrandGreen,
                            offsetX = (if (hasCylaRio) -2F else 0F).dp,
                            offsetY = (if (hasCylaRio) -3F else -5F).dp
                        ).bitmap,
                        zIndex = -index.toFloat(),
                        onClick = remember(delegate, hotItem) {
                            {
                                // The click lambda is remembered per delegate and item, so it
                                // stays the same object across recompositions. It returns true
                                // after notifying the delegate.
                                delegate.onMapMarkerClick(hotItem)
                                true
                            }
                        }
                    )
                }
            }
        }

        // Drawn after the list markers with zIndex 1, so it sits above them. Tapping it reports
        // the same item to the delegate as a normal marker tap.
        screenState.selectedItem?.let { selectedItem ->
            MapMarker(
                position = LatLng(
                    selectedItem.latitude,
                    selectedItem.longitude
                ),
                title = selectedItem.name,
                iconResourceId = R.drawable.hot_map_marker_red_highlight,
                zIndex = 1F,
                onClick = remember(delegate, selectedItem) {
                    {
                        delegate.onMapMarkerClick(selectedItem)
                        true
                    }
                }
            )
        }
    }
}

/**
 * Unpacks a Long that holds the width in its upper 32 bits and the height in its lower 32 bits.
 * Example: (300L shl 32) or 800L gives IntSize(300, 800). toInt keeps only the lower 32 bits for
 * the height.
 */
fun hotMapScreenSetSheetHeight(state: MutableState<IntSize>, value: Long) {
    state.value = IntSize(value.shr(32).toInt(), value.toInt())
}

/**
 * These helpers only return state.value. When called inside composition, that read subscribes the
 * caller to changes of the state.
 */
fun unwrapMapProperties(state: MutableState<MapProperties>): MapProperties {
    return state.value
}

fun unwrapMapUiSettings(state: MutableState<MapUiSettings>): MapUiSettings {
    return state.value
}

fun unwrapMapLocation(state: State<MapLocation>): MapLocation {
    return state.value
}

fun unwrapTypeface(state: State<out Typeface>): Typeface {
    return state.value
}

/**
 * A 56dp app bar in the primary colour of the theme: a white back arrow and the title, white,
 * 17sp, centred.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun HotMapAppBar(
    onAppBarBackClick: () -> Unit,
    title: String,
) {
    // The back icon calls onAppBarBackClick directly. actions is empty, so nothing is placed at
    // the end of the bar.
    TopAppBar(
        title = {
            Text(
                text = title,
                color = Color.White,
                fontSize = 17.sp,
                fontWeight = FontWeight.Bold,
                textAlign = TextAlign.Center,
            )
        },
        modifier = Modifier.height(56.dp),
        navigationIcon = {
            IconButton(onClick = onAppBarBackClick) {
                Icon(Icons.AutoMirrored.Filled.ArrowBack, null, tint = Color.White)
            }
        },
        actions = {},
        colors = TopAppBarDefaults.topAppBarColors(
            containerColor = ThemeAccessor.colors.primary,
        ),
    )
}

// Hosts the hot map with its app bar and, while a shop is shown, the card of the selected shop.
@Composable
fun HotMapCompositeScreen(screenState: HotMapState, delegate: HotMapScreenDelegate) {

    val density = LocalDensity.current
    // bottomSheetState comes from the scaffoldState held by the screen state, and the effect below
    // expands it. The shop card itself is drawn as an overlay inside the Box further down.
    val scaffoldState = screenState.scaffoldState
    val bottomSheetState = scaffoldState.bottomSheetState
    val selectedHotShop = screenState.selectedShop
    val shouldShowBottomSheet = screenState.isShopShown

    // Restarts whenever the selected shop object or the shown flag changes. When both are set, it
    // starts the shop fetch and then suspends in expand(). A change to either key cancels an
    // expand still in progress.
    LaunchedEffect(selectedHotShop, shouldShowBottomSheet){
        Timber.d("HotMapCompositeScreen LaunchedEffect selectedHotShop ${selectedHotShop.hashCode()}, shouldShowBottomSheet:${shouldShowBottomSheet}")
        if(selectedHotShop != null && shouldShowBottomSheet) {
            selectedHotShop.performFetch()
            bottomSheetState.expand()
        }
    }

    // Height in dp of the measured map content. It stays null until the first measurement, so no
    // shop card is drawn before layout.
    var requiredSheetHeight by remember { mutableStateOf<Dp?>(null) }

    // The Scaffold padding keeps the map content below the app bar.
    Scaffold(
        topBar = { HotMapAppBar(delegate.onAppBarBackClick, screenState.title) }
    ) { paddingValues ->

        Box(Modifier.padding(paddingValues)) {

            // Keeps the measured height of the content as the height of the shop card.
            val contentModifier = Modifier.onSizeChanged { contentSize ->
                requiredSheetHeight = with(density) { contentSize.height.toDp() }
            }

            // HotMapScreen gets the measuring modifier, so its height sets the height of the shop
            // card.
            HotMapScreen(
                modifier = contentModifier,
                screenState = screenState,
                delegate = delegate,
            )

            // The card covers the full measured content height, aligned to the bottom and painted
            // white over the map.
            if (screenState.isShopShown) {
                val shop: HotShop? = selectedHotShop?.value
                requiredSheetHeight?.let { totalHeight ->
                    val cardLayoutModifier = Modifier
                        .align(Alignment.BottomCenter)
                        .background(Color.White)
                        .height(totalHeight)

                    // The inner matchParentSize box covers the same area as the card placed after
                    // it.
                    Box(Modifier.align(Alignment.BottomCenter)) {
                        // Keeps touches on the card area from reaching the map behind it.
                        Box(modifier = Modifier
                            .matchParentSize()
                            .gesturesDisabled(true)
                        )
                        // selectedHotShop.value is read during composition, so the loading card
                        // shows until it becomes non-null. Both cards close by setting
                        // selectedShop to null, after which the effect above no longer fetches or
                        // expands.
                        if(shop != null) {
                            ShopContentsCard(
                                modifier = cardLayoutModifier,
                                hotShop = shop,
                                onOpenMapNavigationClick = delegate.onOpenMapNavigationClick,
                                onCylaRioActionClick = delegate.onCylaRioActionClick,
                                onCloseIconClick = { screenState.selectedShop = null }
                            )
                        } else {
                            ShopContentsLoadingCard(
                                modifier = cardLayoutModifier,
                                onCloseIconClick = { screenState.selectedShop = null }
                            )
                        }
                    }
                }
            }
        }
    }
}

/**
 * A 48dp round button whose icon is blue when the stopped camera equals the latest location from
 * eventFlow, and black otherwise. A tap waits for a location and for the camera to stop, then
 * passes that location to onUserRecenterCameraDone.
 */
@Composable
fun HotMapCurrentLocationButton(
    modifier: Modifier = Modifier,
    screenState: HotMapState,
    onUserRecenterCameraDone: (currentLocation: MapLocation?) -> Unit,
) {
    val scope = rememberCoroutineScope()
    val lifecycleOwner = LocalLifecycleOwner.current

    // Get current value of the camera state
    // Can be null
    val cameraPositionStateHolder = produceState<CameraPositionState?>(null, screenState.cameraPositionProvider) {
        // Reads the provider again only when the provider itself changes. The value stays null
        // until HotMap has set it.
        value = screenState.cameraPositionProvider?.invoke()
    }

    // Null while the camera is moving
    val cameraCurrentPositionHolder = remember(cameraPositionStateHolder) {
        // derivedStateOf recomputes when isMoving or position changes and yields null while the
        // camera moves, so the comparison below only sees positions at rest.
        derivedStateOf<MapLocation?> {
            val cameraPositionState = cameraPositionStateHolder.value ?: return@derivedStateOf null
            if (cameraPositionState.isMoving) return@derivedStateOf null
            val pos = cameraPositionState.position
            // Turns the camera target and its bearing into a MapLocation, so it can be compared
            // for equality with emitted locations.
            pos.target.toCameraPosition(pos.bearing)
        }
    }

    // Compares the latest current location with the stopped camera position
    val isAtCurrentLocation by produceState(
        false,
        lifecycleOwner,
        screenState.eventFlow,
        cameraCurrentPositionHolder.value
    ) {
        // The producer restarts for each new resting position. collectLatest then compares every
        // non-null location with that position, so the icon turns blue only on exact equality. A
        // comparison against a null camera position gives false. Without eventFlow the value stays
        // false.
        screenState.eventFlow
            ?.mapNotNull { it }
            ?.map { location -> location == cameraCurrentPositionHolder.value }
            ?.flowOn(Dispatchers.Default)
            ?.collectLatest { atLocation -> value = atLocation }
    }

    val painterRes = if (isAtCurrentLocation)
        R.drawable.icon_map_button_current_location_blue
    else
        R.drawable.icon_map_button_current_location_black

    val boxModifier = modifier.size(48.dp)
    // Background and content are both white, so only the image shows the state.
    val buttonColors = ButtonDefaults.buttonColors(
        backgroundColor = Color.White,
        contentColor = Color.White
    )

    Button(
        onClick = {
            scope.launch {
                // Waits for the first non-null location and returns if eventFlow is null. Then it
                // waits until the camera stops moving, so the callback runs with a camera at rest.
                // Without a provided camera state, the tap does nothing.
                val currentLocation = screenState.eventFlow?.filterNotNull()?.first() ?: return@launch
                val cameraPositionState = cameraPositionStateHolder.value ?: return@launch
                snapshotFlow { cameraPositionState.isMoving }.first { moving -> !moving }
                onUserRecenterCameraDone(currentLocation)
            }
        },
        modifier = boxModifier,
        shape = CircleShape,
        colors = buttonColors
    ) {
        Image(painter = painterResource(id = painterRes), contentDescription = null)
    }
}

@Composable
fun HotMapRefreshingDoneToast(
    isRefreshing: Boolean,
    refreshingRequestEventSource: HotMapEventSource?,
) {
    val context = LocalContext.current
    // Created once and remembered, so every show call reuses the same Toast.
    val autoRefreshingToast =
        remember {
            Toast.makeText(context, R.string.hot_map_auto_refreshing, Toast.LENGTH_SHORT)
        }

    val currentIsRefreshing by rememberUpdatedState(isRefreshing)
    val currentRequestEventSource by rememberUpdatedState(refreshingRequestEventSource)
    // Recomputed only when isRefreshing changes. It is true once refreshing has stopped and the
    // request came from auto refresh. Example: isRefreshing going true then false with source
    // FromAutoRefresh gives false then true, and the toast shows once. Any other source keeps it
    // false.
    val shouldShowAutoRefreshToast by
        produceState(false, isRefreshing) {
            value = !currentIsRefreshing && currentRequestEventSource == HotMapEventSource.FromAutoRefresh
        }

    // Keyed on the boolean, so the toast shows on each change to true, not on every recomposition
    // while it stays true.
    LaunchedEffect(shouldShowAutoRefreshToast) {
        if (shouldShowAutoRefreshToast) {
            autoRefreshingToast.show()
        }
    }
}

@Composable
fun HotMapRefreshingToast(
    modifier: Modifier = Modifier,
    isRefreshing: Boolean,
    durationTimeMillis: Long = 1_000L,
) {
    // rememberUpdatedState lets the producer read the newest values. Only the refreshing flag is a
    // key, so a new duration alone does not restart it.
    val currentIsRefreshing by rememberUpdatedState(isRefreshing)
    val currentDurationTimeMillis by rememberUpdatedState(durationTimeMillis)

    // Keeps the toast visible for at least durationTimeMillis after it was shown.
    val shouldShowAndTimePair by
        produceState(
            initialValue = isRefreshing to ZonedDateTime.now(),
            currentIsRefreshing,
        ) {
            val (shown, timestamp) = value
            // A refresh that starts during the wait below changes the key and restarts the
            // producer. That cancels the pending hide and stores a fresh show time.
            if (currentIsRefreshing) {
                value = currentIsRefreshing to ZonedDateTime.now()
                delay(currentDurationTimeMillis)
            } else {
                // Time already spent visible is measured from the stored show time. Example with
                // 1000 ms: if refreshing ends after 300 ms, 700 ms more are waited before hiding.
                // If it ends after 1500 ms, the remainder is negative and the toast hides at once.
                val alreadyShowTimeSpentMs =
                    timestamp.until(
                        ZonedDateTime.now(),
                        ChronoUnit.MILLIS,
                    )

                val restOfDurationTimeMillis =
                    currentDurationTimeMillis - alreadyShowTimeSpentMs

                if (restOfDurationTimeMillis > 0) {
                    delay(restOfDurationTimeMillis)
                }

                // Hiding stores a new timestamp as well; the next show overwrites it before it is
                // read. When the first composition is not refreshing, this path also runs and only
                // keeps the toast hidden.
                value = currentIsRefreshing to ZonedDateTime.now()
            }
        }

    // Visibility follows only the first element of the pair, with fade-in and fade-out.
    AnimatedVisibility(
        visible = shouldShowAndTimePair.first,
        modifier = modifier,
        enter = fadeIn(),
        exit = fadeOut(),
    ) {
        ElevatedCard(
            colors =
                CardDefaults.elevatedCardColors(
                    containerColor = MaterialTheme.colorScheme.secondaryContainer,
                ),
        ) {
            // bodyMedium becomes the default style for the text inside the card.
            CompositionLocalProvider(LocalTextStyle provides MaterialTheme.typography.bodyMedium) {
                // animateContentSize animates size changes of the row's content.
                Row(
                    modifier =
                        Modifier
                            .padding(
                                horizontal = 10.dp,
                                vertical = 6.dp,
                            ).animateContentSize(),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    CircularProgressIndicator(
                        modifier =
                            Modifier
                                .padding(start = 4.dp)
                                .size(20.dp),
                    )
                    Spacer(modifier = Modifier.width(12.dp))
                    Text(
                        text = stringResource(R.string.hot_map_auto_refreshing),
                    )
                    Spacer(modifier = Modifier.width(4.dp))
                }
            }
        }
    }
}
