package money.com.invoicemanager.feature.hotmap.presentation.composables

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.height
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.onRemeasured
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp
import money.com.invoicemanager.base.presentation.composables.extension.gesturesDisabled
import money.com.invoicemanager.feature.hotmap.domain.HotShop
import money.com.invoicemanager.feature.hotmap.presentation.HotMapScreenDelegate
import money.com.invoicemanager.feature.hotmap.presentation.HotMapState
import timber.log.Timber

// Hosts the hot map with its app bar and, once the map is loaded, the card of the selected shop.
@Composable
fun HotMapCompositeScreen(screenState: HotMapState, delegate: HotMapScreenDelegate) {

    val density = LocalDensity.current
    val scaffoldState = screenState.scaffoldState
    val bottomSheetState = scaffoldState.bottomSheetState
    val selectedHotShop = screenState.selectedShop
    val shouldShowBottomSheet = screenState.mapLoaded

    // Keyed on both values so the effect runs again when the selection changes or the map finishes
    // loading; a key change cancels an expand still in progress.
    LaunchedEffect(selectedHotShop, shouldShowBottomSheet){
        Timber.d("HotMapCompositeScreen LaunchedEffect selectedHotShop ${selectedHotShop.hashCode()}, shouldShowBottomSheet:${shouldShowBottomSheet}")
        // Nothing is fetched or expanded before the map has loaded, even if a shop is already
        // selected.
        if(selectedHotShop != null && shouldShowBottomSheet) {
            selectedHotShop.performFetch()
            bottomSheetState.expand()
        }
    }

    // Stays null until the content is first measured, so no card is drawn before then.
    var requiredSheetHeight by remember { mutableStateOf<Dp?>(null) }

    Scaffold(
        topBar = { HotMapAppBar(delegate.appBarBackClick, screenState.title) }
    ) { paddingValues ->

        Box(Modifier.padding(paddingValues)) {

            // Keeps the measured height of the content as the height of the shop card.
            val contentModifier = Modifier.onRemeasured { contentSize ->
                requiredSheetHeight = with(density) { contentSize.height.toDp() }
            }

            HotMapContent(
                modifier = contentModifier,
                screenState = screenState,
                delegate = delegate,
            )

            if (screenState.mapLoaded) {
                // A selection whose value is still null shows the loading card instead.
                val shop: HotShop? = selectedHotShop?.value
                // The card is as tall as the measured content.
                requiredSheetHeight?.let { totalHeight ->
                    val cardLayoutModifier = Modifier
                        .align(Alignment.BottomCenter)
                        .background(Color.White)
                        .height(totalHeight)

                    // The card alone sets this container's size, so the empty box below covers
                    // exactly the card area.
                    Box(Modifier.align(Alignment.BottomCenter)) {
                        // Keeps touches on the card area from reaching the map behind it.
                        Box(modifier = Modifier
                            .matchParentSize()
                            .gesturesDisabled(true)
                        )
                        // Either card clears the selection when its map action is clicked.
                        if(shop != null) {
                            ShopContentsCard(
                                modifier = cardLayoutModifier,
                                shop = shop,
                                onShopClick = delegate.openMapNavigationClick,
                                onRewardClick = delegate.cylaRioActionClick,
                                onMapClick = { screenState.selectedShop = null }
                            )
                        } else {
                            ShopContentsLoadingCard(
                                modifier = cardLayoutModifier,
                                onMapClick = { screenState.selectedShop = null }
                            )
                        }
                    }
                }
            }
        }
    }
}
