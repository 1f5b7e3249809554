/*
 * Holds the Compose state of the app's home screen. Each var is backed by mutableStateOf, so
 * writing it recomposes the composables that read it. Barcode, notification, hot-map, gift-card
 * and ad fields are set from outside and read by the UI. topicItems and hotCategory have no
 * storage of their own and are recomputed from hotBoard on each read, so they follow it.
 */
package money.com.invoicemanager.base.presentation

import android.graphics.drawable.Drawable
import androidx.annotation.DrawableRes
import androidx.compose.foundation.ScrollState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import money.com.invoicemanager.base.domain.AdContent
import money.com.invoicemanager.core.data.model.cylario.GiftCard
import money.com.invoicemanager.core.data.model.cylario.GiftCardMission
import money.com.invoicemanager.core.data.model.cylario.GiftCardMissionContent
import money.com.invoicemanager.feature.hotmap.domain.HotItem
import money.com.invoicemanager.feature.hotmap.domain.model.HotMapHeadLine
import money.com.invoicemanager.feature.hotmap.domain.model.HotMapLocationPermissionRequest
import money.com.invoicemanager.feature.hotmap.domain.model.HotTopicState
import money.com.invoicemanager.feature.hotmap.domain.model.StoreType
import money.com.invoicemanager.ui.shape.model.BarcodeShapeType
import cylario.GiftCardWallet
import cylario.CylaRioBoard

/**
 * treeDrawableRes only seeds headerIconRes. Later icon changes go through that property.
 */
class ScreenState(
    @DrawableRes treeDrawableRes: Int,
) {
    var searchQuery by mutableStateOf("")

    var pageTitle by mutableStateOf("")
    var headerIconRes by mutableStateOf(treeDrawableRes)
    var subtitle by mutableStateOf("")
    /**
     * Starts at the first tab, index 0.
     */
    var selectedTabIndex by mutableStateOf(0)
    var barcodeNumber by mutableStateOf("")
    /**
     * Null until a barcode image is set.
     */
    var barcodeDrawable by mutableStateOf<Drawable?>(null)

    // 条码
    var barcodeShapeType by mutableStateOf(BarcodeShapeType.DEFAULT)

    var carrierInvoiceCount by mutableStateOf(0)
    var hasUnreadNotification by mutableStateOf(false)
    var isVerifyCodeExpired by mutableStateOf(false)
    var isBrightnessOn by mutableStateOf(false)

    var loading by mutableStateOf(false)

    /**
     * Null means no board is loaded; the two getters below read from it.
     */
    var hotBoard by mutableStateOf<HotTopicState.Board?>(value = null)

    /**
     * Empty when no board is loaded or when its source gives no store types.
     */
    val topicItems: List<StoreType>
        get() {
            return hotBoard?.source?.allStoreTypes ?: emptyList()
        }

    var hotItems by mutableStateOf<List<HotItem>>(emptyList())

    /**
     * The first element of the board's current display, or null when no board is loaded.
     */
    val hotCategory: HotMapHeadLine?
        get() {
            return hotBoard?.currentDisplay?.first
        }

    var isHotMapNoData by mutableStateOf(false)

    var isRefreshingLocationOrData by mutableStateOf(false)

    var hasLocationPermission by mutableStateOf(false)

    /**
     * Null until a wallet is set. Whether the wallet is enabled is held separately in
     * isGiftCardWalletEnabled.
     */
    var giftCardWallet by mutableStateOf<GiftCardWallet?>(null)
    var isGiftCardWalletEnabled by mutableStateOf(false)

    // 卡库
    var homeGiftCards by mutableStateOf<List<GiftCard>>(emptyList())

    // 卡包
    var giftCardMission by mutableStateOf<GiftCardMission?>(null)      // 当前选中任务
    var homeMissionContents by mutableStateOf<List<GiftCardMissionContent>>(emptyList()) // 对应任务下的内容列表
    var homeAdMissionContents by mutableStateOf<List<GiftCardMissionContent>>(emptyList()) // 对应任务下的内容列表
    /**
     * Null until an ad is set.
     */
    var adContent by mutableStateOf<AdContent?>(value = null)

    var isGiftCardLoading by mutableStateOf(false)

    /**
     * Null until a reward board is set.
     */
    var rewardBoard by mutableStateOf<CylaRioBoard?>(null)

    var isGiftCardInitialized by mutableStateOf(false)

    // 滚动状态
    val scrollState by mutableStateOf(ScrollState(0))

    // 权限
    var locationPermissionRequest by mutableStateOf<HotMapLocationPermissionRequest?>(null)
}
