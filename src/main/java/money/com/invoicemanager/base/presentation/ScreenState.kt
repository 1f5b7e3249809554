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
 * Screen values held as Compose snapshot state, so a write from composition or from a callback
 * recomposes whatever reads it.
 */
class ScreenState(
    @DrawableRes treeDrawableRes: Int,
) {
    var searchQuery by mutableStateOf("")

    var pageTitle by mutableStateOf("")
    /**
     * Starts as the drawable passed to the constructor; later writes replace it.
     */
    var headerIconRes by mutableStateOf(treeDrawableRes)
    var subtitle by mutableStateOf("")
    var selectedTabIndex by mutableStateOf(0)
    var message by mutableStateOf("")
    var logoDrawable by mutableStateOf<Drawable?>(null)

    // 条码
    var barcodeShape by mutableStateOf(BarcodeShapeType.DEFAULT)

    var loading by mutableStateOf(false)

    /**
     * Null means no board is loaded; the three getters below read from it.
     */
    var hotBoard by mutableStateOf<HotTopicState.Board?>(value = null)

    /**
     * Computed on every read from hotBoard, so composables reading it recompose when hotBoard
     * changes. Empty while hotBoard is null.
     */
    val topicItems: List<StoreType>
        get() {
            return hotBoard?.source?.allStoreTypes ?: emptyList()
        }

    val hotItems: List<HotItem>
        get() {
            // currentDisplay pairs a headline (first) with its items (second). Gives an empty list
            // while either level is null.
            return hotBoard?.currentDisplay?.second ?: emptyList()
        }

    val hotCategory: HotMapHeadLine?
        get() {
            return hotBoard?.currentDisplay?.first
        }

    var refreshing by mutableStateOf(false)

    var permissionGranted by mutableStateOf(false)

    var eventFlow by mutableStateOf<GiftCardWallet?>(null)
    var enabled by mutableStateOf(false)

    // 卡库
    var giftCards by mutableStateOf<List<GiftCard>>(emptyList())

    // 卡包
    var currentMission by mutableStateOf<GiftCardMission?>(null)      // 当前选中任务
    var missionContents by mutableStateOf<List<GiftCardMissionContent>>(emptyList()) // 对应任务下的内容列表
    var missionItems by mutableStateOf<List<GiftCardMissionContent>>(emptyList()) // 对应任务下的内容列表
    var filterState by mutableStateOf<AdContent?>(value = null)

    var expanded by mutableStateOf(false)
    var visible by mutableStateOf(false)

    var loadState by mutableStateOf<CylaRioBoard?>(null)

    var checked by mutableStateOf(false)

    val ready by mutableStateOf<Boolean>(value = false)

    var initialized by mutableStateOf(false)

    var compact by mutableStateOf(false)
    // 滚动状态
    val scrollState by mutableStateOf(ScrollState(0))

    // 权限
    var permissionRequest by mutableStateOf<HotMapLocationPermissionRequest?>(null)
}
