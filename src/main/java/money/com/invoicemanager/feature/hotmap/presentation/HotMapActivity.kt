/*
 * Shows a map of hot items around the user, with a shop panel that opens for a chosen item,
 * optionally preselecting a headline and an item passed in the starting intent. onCreate copies
 * those extras into Compose state, starts a location fetch and sets the content. ScreenContent
 * builds a delegate whose callbacks write into the shared viewModel.uiState, and runs effects that
 * keep the user location, camera, headline choice and open shop in step. Choosing an item sets
 * listItem and the camera, then openHotShop shows the shop. pendingCallback carries one action
 * across a launched web screen and runs when it returns.
 */
package money.com.invoicemanager.feature.hotmap.presentation

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import androidx.activity.compose.setContent
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.material.Surface
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.lifecycle.whenResumed
import androidx.lifecycle.withResumed
import kotlin.time.Duration.Companion.minutes
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.model2.MapLocation
import money.com.invoicemanager.activity.MoneyWebActivity
import money.com.invoicemanager.core.designsystem.IMTheme
import money.com.invoicemanager.feature.hotmap.domain.HotItem
import money.com.invoicemanager.feature.hotmap.domain.model.HotMapCachePolicy
import money.com.invoicemanager.feature.hotmap.domain.model.HotMapEventSource
import money.com.invoicemanager.feature.hotmap.domain.model.HotTopicSource
import money.com.invoicemanager.feature.hotmap.domain.model.HotTopicState
import money.com.invoicemanager.feature.hotmap.domain.model.CylaRioState
import money.com.invoicemanager.feature.hotmap.presentation.composables.HotMapCompositeScreen
import money.com.invoicemanager.helper.AnalysisLogHelper
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.qualifier.named

class HotMapActivity : AppCompatActivity() {

    /**
     * Resolved through Koin under the qualifier named after HotTopicSource.TargetState.MapStates,
     * so it must match the module that declares that qualified view model.
     */
    internal val viewModel: HotMapViewModel by viewModel(qualifier = named(HotTopicSource.TargetState.MapStates))
    /**
     * Set just before a web screen is launched; the result callback runs it once and clears it,
     * whatever result code comes back.
     */
    private var pendingCallback: (() -> Unit)? = null

    /**
     * Registered in a property initializer, so it exists before the activity starts, as the
     * Activity Result API requires.
     */
    private val intentLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { pendingCallback?.invoke(); pendingCallback = null }

    companion object {
        /**
         * The label part is added only when placeName is not null; for example, address "A&B" with
         * no name gives "geo:0,0?q=A%26B".
         */
        fun buildMapIntent(address: String, placeName: String?): Intent {
            val uri = Uri.parse(if (placeName == null) "geo:0,0?q=${address.geoEscaped()}" else "geo:0,0?q=${address.geoEscaped()}&label=${placeName.geoEscaped()}")
            // Tied to one package, so if that app is missing, startActivity throws, and
            // openMapNavigation swallows that.
            return Intent(Intent.ACTION_VIEW, uri).apply { setPackage("com.google.android.apps.maps") }
        }

        // Only the characters that end or split the query are escaped; the rest (the address's
        // own script) stays as given.
        private fun String.geoEscaped() = replace("%", "%25").replace("&", "%26").replace("#", "%23").replace("+", "%2B")

        /**
         * Either extra may be null; the keys must match the ones read back in onCreate.
         */
        fun buildIntent(context: Context, selectedHeadline: String?, selectedItem: HotItem?): Intent =
            Intent(context, HotMapActivity::class.java).apply {
                putExtra("selected_headline", selectedHeadline)
                putExtra("selected_hotItem", selectedItem)
            }
    }

    /**
     * Held as Compose state so the LaunchedEffects keyed on these values restart when they change;
     * onRefreshClick rewrites the headline later.
     */
    private val selectedHeadline = mutableStateOf<String?>(null)
    private val selectedItem = mutableStateOf<HotItem?>(null)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val chosenHeadline: String? = intent?.getStringExtra("selected_headline")
        // Uses the typed getter on SDK levels above 33; otherwise the untyped getter is cast with
        // as?, so a value of another type becomes null.
        val chosenHotItem: HotItem? = intent?.let {
            if (Build.VERSION.SDK_INT > 33) {
                it.getParcelableExtra("selected_hotItem", HotItem::class.java)
            } else {
                @Suppress("DEPRECATION") (it.getParcelableExtra<Parcelable>("selected_hotItem") as? HotItem)
            }
        }

        selectedHeadline.value = chosenHeadline
        selectedItem.value = chosenHotItem

        // Starts fetching before any UI is composed, so a location may already be on its way when
        // the effects begin collecting.
        viewModel.tryFetchCurrentLocation()

        setContent { IMTheme { ScreenContent() } }
    }

    @Suppress("LongMethod", "CyclomaticComplexMethod")
    @androidx.compose.runtime.Composable
    internal fun ScreenContent() {
        // Scoped to the composition, so the launch in onMapClick is cancelled if the screen leaves
        // composition.
        val scope = androidx.compose.runtime.rememberCoroutineScope()
        val lifecycleOwner = LocalLifecycleOwner.current

        val delegate = HotMapScreenDelegate(
            onAppBarBackClick = { onBackPressedDispatcher.onBackPressed() },
            onRefreshClick = {
                AnalysisLogHelper.logEvent("Map_MapReloadBtn_clicked")
                if (viewModel.hasResults) {
                    // With results present, a refresh resets topic states and reselects the first
                    // shown headline, which restarts the headline effect below.
                    viewModel.resetTopicStates()
                    selectedHeadline.value = viewModel.uiState.topicState?.currentDisplay?.first?.value
                } else {
                    // With no results yet, a refresh fetches the location again instead.
                    viewModel.tryFetchCurrentLocation(HotMapEventSource.FromManual)
                }
            },
            onAllHotListButtonClick = {
                viewModel.uiState.topic = null
                viewModel.updateTopicState(null)
            },
            onHotTopicClick = { storeType ->
                val next = storeType.takeIf { it != viewModel.uiState.topic }
                AnalysisLogHelper.logEventWithParam("Map_FilterStoreType_toggled", "type", storeType.type)
                viewModel.uiState.topic = next
                viewModel.updateTopicState(next)
            },
            onHotItemOnListClick = { item ->
                AnalysisLogHelper.logEvent("Map_Goods_clicked")
                selectItem(item)
            },
            onGoToHotShopOnListClick = { item ->
                AnalysisLogHelper.logEventWithParams(
                    "Map_Store_entered",
                    mapOf(
                        "from" to "map",
                        "bonus" to if (item.hasCylaRio) "bonus" else "none",
                        "sell_ban" to item.sellerBan,
                    ),
                )
                selectItem(item)
            },
            onMapMarkerClick = { item ->
                AnalysisLogHelper.logEvent("Map_Goods_clicked")
                viewModel.uiState.listItem = item
                viewModel.uiState.selectedItem = item
                viewModel.uiState.cameraLocation = MapLocation(item.latitude, item.longitude, 0f)
                openHotShop(item)
                true
            },
            onMapClick = {
                viewModel.uiState.isShopShown = false
                scope.launch { viewModel.tryOpenLocationSettings(this@HotMapActivity) }
            },
            onOpenMapNavigationClick = { shop ->
                AnalysisLogHelper.logEventWithParam("Map_ToGMapBtn_clicked", "from", shop.sellerBan)
                openMapNavigation(shop.address, shop.parentNickname)
            },
            onCylaRioActionClick = { reward ->
                val buttonName = when (reward.state) {
                    CylaRioState.CanParticipate -> "join"
                    CylaRioState.CanRedeem -> "myreward"
                    CylaRioState.AlreadyRedeemed -> "redeemed"
                    CylaRioState.Full -> "full"
                    CylaRioState.ActionBarcode -> "carrier"
                }
                AnalysisLogHelper.logEventWithParam("Map_StoreBonusBtn_clicked", "button", buttonName)
                reward.actionUrl?.let { url ->
                    val intent = MoneyWebActivity.createIntent(
                        sourceContext = this@HotMapActivity,
                        title = "",
                        isPlainText = true,
                        url = url,
                    )
                    // When the web screen returns, the currently selected shop is fetched again.
                    pendingCallback = { viewModel.uiState.selectedShop?.performRefetch() }
                    intentLauncher.launch(intent)
                }
            },
            onUserRecenterCameraDone = { mapLocation ->
                val distance = viewModel.distanceFromCurrent(mapLocation)
                if (distance == null || distance > 20.0) {
                    viewModel.tryFetchCurrentLocation(HotMapEventSource.FromManual)
                } else {
                    logDebug("[HotMap] onUserRecenterCameraDone: " +
                        "distance to lastFetchedLocation:$distance. " +
                        "Will not refresh location.")
                }
            },
        )

        // Keyed on lifecycleOwner, so both loops start once per owner and are cancelled together
        // when the composition leaves.
        androidx.compose.runtime.LaunchedEffect(lifecycleOwner) {
            launch {
                // Null locations are dropped; a newer location replaces the one being applied.
                viewModel.locationState
                    .mapNotNull { it }
                    .collectLatest { location -> viewModel.uiState.userLocation = location }
            }
            launch {
                // Every 60 seconds, once the screen is resumed, the location is fetched again
                // unless the user has moved 20 m or less (a null distance also refreshes).
                while (true) {
                    delay(60_000)
                    // The delay keeps counting while paused; whenResumed then suspends until the
                    // screen is resumed, so the check runs at the first resume after at least 60
                    // seconds.
                    lifecycleOwner.whenResumed {
                        val userDis = viewModel.fetchLatestDistance()
                        if (userDis != null && userDis <= 20.0) {
                            logDebug("[HotMap] Peeked distance:$userDis. Will not refresh location.")
                        } else {
                            viewModel.tryFetchCurrentLocation(HotMapEventSource.FromAutoRefresh)
                        }
                    }
                }
            }
        }

        // userLocation 變動時：未顯示店家則將 camera 移到使用者位置，並在 RESUMED 後刷新附近項目
        androidx.compose.runtime.LaunchedEffect(viewModel.uiState.userLocation, lifecycleOwner) {
            // While a shop is shown, the camera stays on that shop instead of jumping to the new
            // user location.
            if (!viewModel.uiState.isShopShown) {
                viewModel.uiState.cameraLocation = viewModel.uiState.userLocation
            }
            lifecycleOwner.lifecycle.withResumed {
                // The refresh waits until the screen is resumed.
                viewModel.tryRefreshNearbyHotItems(HotMapCachePolicy(3.0, 1.minutes))
            }
        }

        androidx.compose.runtime.LaunchedEffect(selectedHeadline.value) {
            // A null headline ends the effect; otherwise collectLatest applies the headline to
            // each new headline-selected state, so a reload of topic states selects it again.
            val headline = selectedHeadline.value ?: return@LaunchedEffect
            snapshotFlow { viewModel.uiState.topicState }
                .mapNotNull { it as? HotTopicState.SourceBackedState.HeadlineSelectedState }
                .collectLatest { topicState -> topicState.selectCurrentDisplay(headline) }
        }

        androidx.compose.runtime.LaunchedEffect(lifecycleOwner) {
            launch {
                // Runs each time the screen reaches STARTED, so returning from the background
                // fetches the location again.
                lifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                    viewModel.tryFetchCurrentLocation(HotMapEventSource.FromManual)
                }
            }
        }

        // 由外部帶入的店家：等候熱門資料載入後，選取名稱與統編相符的項目
        androidx.compose.runtime.LaunchedEffect(selectedItem.value) {
            val item = selectedItem.value ?: return@LaunchedEffect
            // Suspends until the topic state first becomes a headline-selected state, then uses
            // only that first one.
            val source = snapshotFlow { viewModel.uiState.topicState }
                .mapNotNull { it as? HotTopicState.SourceBackedState.HeadlineSelectedState }
                .firstOrNull() ?: return@LaunchedEffect
            logDebug("trying to select item: ${item.name} [${item.sellerBan}]")
            // Matches on both name and sellerBan; if nothing matches, the item from the intent is
            // used as given.
            val matched = source.items.firstOrNull { it.name == item.name && it.sellerBan == item.sellerBan }
            AnalysisLogHelper.logEventWithParams(
                "Map_Store_entered",
                mapOf(
                    "from" to "barcode",
                    "bonus" to if (item.hasCylaRio) "bonus" else "none",
                    "sell_ban" to item.sellerBan,
                ),
            )
            // An unmatched intent item has no lazy shop, so it reaches openHotShop's branch for
            // selectedItem.value.
            selectItem(matched ?: item)
        }

        // Keyed on isShopShown: hiding clears listItem, while showing fetches each distinct
        // non-null selectedShop, and collectLatest cancels a running fetch when the shop changes.
        androidx.compose.runtime.LaunchedEffect(viewModel.uiState.isShopShown) {
            with(viewModel.uiState) {
                if (!isShopShown) {
                    listItem = null
                } else {
                    snapshotFlow { selectedShop }
                        .mapNotNull { it }
                        .distinctUntilChanged()
                        .collectLatest { shop -> shop.performFetch() }
                }
            }
        }

        IMTheme {
            Surface(color = Color.White) {
                // HotMapCompositeScreen reads uiState and reports every user action through the
                // delegate built above.
                HotMapCompositeScreen(viewModel.uiState, delegate)
            }
        }
    }


    // ══════════════════════════════════════════════════════════════════════════
    // Map 導航
    // ══════════════════════════════════════════════════════════════════════════

    private fun openMapNavigation(address: String, placeName: String?) {
        val intent = buildMapIntent(address = address, placeName = placeName)
        // A failed start, such as no app to handle the intent, is dropped without any message.
        runCatching { startActivity(intent) }
    }

    // ══════════════════════════════════════════════════════════════════════════
    // 選取店家
    // ══════════════════════════════════════════════════════════════════════════

    private fun selectItem(item: HotItem) {
        // Does not touch uiState.selectedItem; only marker clicks set it.
        viewModel.uiState.listItem = item
        viewModel.uiState.cameraLocation = MapLocation(item.latitude, item.longitude, 0f)
        openHotShop(item)
    }

    private fun openHotShop(item: HotItem) {
        // The topic state may hold no lazy shop for this item, or may itself be null.
        val lazyShop = viewModel.uiState.topicState?.getLazyShop(item)
        when {
            lazyShop != null -> {
                // A shop whose invoiceRewards is not empty is reset before it is shown; one with
                // null or empty rewards is reused as it is.
                if (!lazyShop.value?.invoiceRewards.isNullOrEmpty()) { lazyShop.resetValue() }
                viewModel.uiState.selectedShop = lazyShop
                viewModel.uiState.isShopShown = true
            }
            // Only the item passed in by the intent gets a shop built on demand; any other unknown
            // item opens nothing.
            item == selectedItem.value -> lifecycleScope.launch {
                val shop = viewModel.createLazyHotShopOrNull(item)
                // A null result from the view model leaves the panel closed.
                if (shop != null) {
                    viewModel.uiState.selectedShop = shop
                    viewModel.uiState.isShopShown = true
                }
            }
        }
    }
}
