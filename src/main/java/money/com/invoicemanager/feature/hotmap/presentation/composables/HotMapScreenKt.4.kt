package money.com.invoicemanager.feature.hotmap.presentation.composables

import app.model2.MapLocation
import com.google.android.gms.maps.model.LatLng
import kotlinx.coroutines.CoroutineScope
import money.com.invoicemanager.feature.hotmap.domain.HotItem
import money.com.invoicemanager.feature.hotmap.domain.HotShop
import money.com.invoicemanager.feature.hotmap.domain.SimpleShopItem
import money.com.invoicemanager.feature.hotmap.domain.model.HotItemTag
import money.com.invoicemanager.feature.hotmap.domain.model.HotMapHeadLine
import money.com.invoicemanager.feature.hotmap.domain.model.HotTopicHeadlineContext
import money.com.invoicemanager.feature.hotmap.domain.model.HotTopicSource
import money.com.invoicemanager.feature.hotmap.domain.model.HotTopicState
import money.com.invoicemanager.feature.hotmap.domain.model.CylaRio
import money.com.invoicemanager.feature.hotmap.domain.model.CylaRioState
import money.com.invoicemanager.feature.hotmap.domain.model.LazyHotShop
import money.com.invoicemanager.feature.hotmap.domain.model.StoreType
import money.com.invoicemanager.feature.hotmap.domain.utils.GeoUtils
import money.com.invoicemanager.feature.hotmap.presentation.HotMapState
import kotlin.random.Random

fun previewHotMapScreenState(lazyHotShopScope: CoroutineScope): HotMapState {
    val userLocation = MapLocation(25.0111806, 121.5013692, 0f)
    // Each pair is read as (longitude, latitude). Ten points are needed because the loop indexes
    // pointsAround[0] through pointsAround[9].
    val pointsAround = GeoUtils.instance.randomPointsAround(userLocation.latitude, userLocation.longitude, 500.0, 10)
    val items = mutableListOf<HotItem>()

    for (i in 0..9) {
        // i % 3 == 0 marks items 0, 3, 6 and 9 as showing a reward.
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
                item.itemName,
                "$5 全家購物金",
                CylaRioState.values().random(random),
                null
            )
        }

        // Every item gets a non-null tag with empty strings, replacing the null passed above.
        items.add(item.copy(
            tag = HotItemTag(null, "", "")
        ))
    }

    val screenState = HotMapState()
    screenState.setUserLocation(userLocation)

    val headLine = HotMapHeadLine(
        title = "文化路附近小饞貓最愛的下午茶",
        storeTypeValue = "",
    )

    val source = HotTopicSource(
        validItems = listOf(headLine),
        storeTypes = listOf(StoreType.all),
        itemsByHeadLine = mapOf(headLine to items),
        headlineContext = HotTopicHeadlineContext(emptyList(), emptyList(), ""),
    )
    // The resolver ignores hotItem, so each lookup builds a fresh random shop in lazyHotShopScope.
    screenState.setTopicState(
        HotTopicState.SourceBackedState.HeadlineSelectedState(
            source = source,
            shopResolver = { hotItem ->
                LazyHotShop(scope = lazyHotShopScope) {
                    buildPreviewHotShop()
                }
            }
        )
    )
    // getOrNull selects the third item and yields null instead of throwing if fewer than three
    // exist.
    screenState.setListItem(items.getOrNull(2))
    return screenState
}

fun buildPreviewHotShop(): HotShop {
    val random = Random

    // 1) Base location around a Taiwan-like center
    val center = MapLocation(25.0111806, 121.5013692, 0f)
    // Only one point is requested because the loop below builds exactly one item and reads
    // points[0].
    val points = GeoUtils.instance.randomPointsAround(center.latitude, center.longitude, radiusMeters = 500.0, count = 1)

    val hotItems = mutableListOf<HotItem>()
    for (i in 0 until 1) {
        hotItems.add(
            HotItem(
                itemName = "測試-$i",
                itemBarCode = "",
                shopName = "萊爾富",
                shopChainCode = null,
                storeName = "萊爾富國際股份有限公司北縣板莒分公司",
                address = "新北市板橋區文化路２段７８號１樓",
                storeUBN = "70820500",
                averageScore = 300,
                hotScore = 20,
                priceNtd = 150.0,
                longitude = points[i].first,
                latitude = points[i].second,
                showsReward = i % 3 == 0,
                tag = null,
            )
        )
    }
    // first() throws on an empty list; it is safe here only because the loop above adds exactly
    // one item.
    val selectedHotItem = hotItems.first()

    // 2) Extract coordinates from the selected item
    val longitude = selectedHotItem.longitude
    val latitude = selectedHotItem.latitude

    // 3) Build sample shop items with random ids
    val items = mutableListOf<SimpleShopItem>()
    // Prices are 500, 600, 700, 800 and 900.
    for (i in 0..4) {
        items.add(
            SimpleShopItem(
                id = "測試-商品-${random.nextInt(1_000_000, 100_000_000)}",
                price = 500 + i * 100,
            )
        )
    }

    // 4) Construct the sample HotShop instance
    return HotShop(
        shopID = "初喚What's Cooking 健康餐盒",
        storeType = null,
        hasReward = null,
        storeName = "",
        address = "220新北市板橋區自由路51巷14弄4號",
        minSpend = 230.0,
        longitutde = longitude,
        latitude = latitude,
        shopItems = items,
        rewards = buildSampleRewards(),
    )
}

/**
 * LatLng takes latitude first, so swapping the arguments would move the point across the globe.
 */
fun MapLocation.toLatLng(): LatLng = LatLng(latitude, longitude)
