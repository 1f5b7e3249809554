/*
 * Builds the hot map screen in Compose: a map area with a recenter button and a row of store-type
 * filter chips, above a ranked list of hot items. HotMapScreen reads everything from a HotMapState
 * and sends every user action to a lambda of HotMapScreenDelegate. The only state the composables
 * here keep is list scroll position and the spin animation of the refresh icon. The filter row
 * shows "all" as selected when the state's topic is null, and a store type as selected when it
 * equals the topic. The list scrolls in response to selectedItem and to changes in the topic data.
 */
package money.com.invoicemanager.feature.hotmap.presentation.composables

import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImage
import coil.request.ImageRequest
import money.com.invoicemanager.R
import money.com.invoicemanager.base.presentation.TextSecondary
import money.com.invoicemanager.base.presentation.Gray06
import money.com.invoicemanager.base.presentation.Black07
import money.com.invoicemanager.feature.hotmap.domain.model.StoreType
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.Icon
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.getValue
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import com.google.android.gms.maps.model.LatLng
import app.model2.MapLocation
import money.com.invoicemanager.base.presentation.Black01
import money.com.invoicemanager.base.presentation.Black04
import money.com.invoicemanager.base.presentation.BrandGreen
import money.com.invoicemanager.base.presentation.BrandGreen01AFA2
import money.com.invoicemanager.core.ui.AutoSizeText
import money.com.invoicemanager.feature.hotmap.domain.HotItem
import money.com.invoicemanager.feature.hotmap.domain.model.HotMapHeadLine
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.snapshotFlow
import kotlinx.coroutines.flow.collectLatest
import money.com.invoicemanager.feature.hotmap.presentation.HotMapScreenDelegate
import money.com.invoicemanager.feature.hotmap.presentation.HotMapState
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.tooling.preview.Preview

/**
 * Pill-shaped chip with a 14dp icon and a label. Only the label color follows isSelected (white
 * when selected, TextSecondary otherwise), so callers choose the background and icon tint
 * themselves.
 */
@Composable
fun HotMapTopicButton(
    isSelected: Boolean,
    buttonBackgroundColor: Color,
    iconModel: ImageRequest,
    iconColorFilter: ColorFilter? = null,
    text: String,
    onButtonClick: () -> Unit
) {
    // Keying remember on onButtonClick keeps one onClick wrapper across recompositions until the
    // caller passes a different callback instance. HotMapTopicItem builds a fresh lambda on each
    // recomposition, so for those chips the wrapper is rebuilt each time.
    Button(
        onClick = remember(onButtonClick) { { onButtonClick() } },
        shape = RoundedCornerShape(50),
        colors = ButtonDefaults.buttonColors(
            backgroundColor = buttonBackgroundColor,
            contentColor = buttonBackgroundColor
        ),
        contentPadding = PaddingValues(horizontal = 10.dp, vertical = 5.dp)
    ) {
        // onError does nothing, so a failed icon load leaves the 14dp slot blank and the chip
        // keeps its size.
        AsyncImage(
            model = iconModel,
            contentDescription = null,
            modifier = Modifier.size(14.dp),
            onError = {},
            contentScale = ContentScale.Fit,
            colorFilter = iconColorFilter
        )
        Spacer(modifier = Modifier.width(3.dp))
        Text(
            text = text,
            color = if (isSelected) Color.White else Color.TextSecondary,
            fontSize = 14.sp
        )
    }
}

/**
 * The first item is always the "all" chip, followed by one chip per storeTypes entry in list
 * order. With an empty list, only the "all" chip shows. The Context is read once here and passed
 * to each chip to build its image requests.
 */
@Composable
fun HotMapTopicButtons(
    modifier: Modifier,
    selectedStoreType: StoreType?,
    storeTypes: List<StoreType>,
    onAllHotListClick: () -> Unit,
    onTopicClick: (StoreType) -> Unit
) {
    val context = LocalContext.current
    LazyRow(
        modifier = modifier,
        contentPadding = PaddingValues(horizontal = 8.dp),
        horizontalArrangement = Arrangement.spacedBy(4.dp, alignment = Alignment.CenterHorizontally)
    ) {
        item {
            AllHotListButton(
                selectedStoreType = selectedStoreType,
                context = context,
                onAllHotListClick = onAllHotListClick
            )
        }

        items(storeTypes) { storeType ->
            HotMapTopicItem(
                storeType = storeType,
                selectedStoreType = selectedStoreType,
                context = context,
                onTopicClick = onTopicClick
            )
        }
    }
}

@Composable
private fun AllHotListButton(
    selectedStoreType: StoreType?,
    context: Context,
    onAllHotListClick: () -> Unit
) {
    // "All" counts as selected exactly when no store type is chosen. If selectedStoreType is set
    // but is not in storeTypes, no chip in the row is selected.
    val isSelected = selectedStoreType == null
    // The compass icon is a local drawable tinted through ColorFilter. Store type chips instead
    // switch between two remote URLs and get no tint.
    HotMapTopicButton(
        isSelected = isSelected,
        buttonBackgroundColor = if (isSelected) Color.White else Color.Gray06,
        text = "全部",
        iconModel = ImageRequest.Builder(context).data(R.drawable.hm_compass).build(),
        iconColorFilter = ColorFilter.tint(
            if (isSelected) Color.BrandGreen01AFA2
            else Color.Black07
        ),
        onButtonClick = onAllHotListClick
    )
}

@Composable
private fun HotMapTopicItem(
    storeType: StoreType,
    selectedStoreType: StoreType?,
    context: Context,
    onTopicClick: (StoreType) -> Unit
) {
    // StoreType equality decides selection. A selected chip loads onStateIconUrl and the others
    // load offStateIconUrl; no tint is applied, so icon colors come from the images themselves.
    val isSelected = storeType == selectedStoreType
    HotMapTopicButton(
        isSelected = isSelected,
        buttonBackgroundColor = if (isSelected) {
            Color.White
        } else {
            Color.Gray06
        },
        text = storeType.displayName,
        iconModel = ImageRequest.Builder(context)
            .data(if (isSelected) storeType.onStateIconUrl else storeType.offStateIconUrl)
            .build(),
        onButtonClick = { onTopicClick.invoke(storeType) }
    )
}

/**
 * Draws a headline row, the ranked list and an empty-state area. lazyListState can be supplied so
 * callers control scrolling, and HotMapScreen passes the state's listState. When list is empty,
 * the rest of the Column height goes to a Box showing a spinner while isRefreshing and a no-result
 * message otherwise.
 */
@Composable
fun HotItemList(
    modifier: Modifier = Modifier,
    lazyListState: LazyListState = rememberLazyListState(),
    headline: HotMapHeadLine,
    list: List<HotItem>,
    selectedHotItem: HotItem?,
    isRefreshing: Boolean,
    isRefreshEnabled: Boolean,
    onRefreshClick: () -> Unit,
    onHotItemClick: (HotItem) -> Unit,
    onGoToHotShopClick: (HotItem) -> Unit,
) {
    val context = LocalContext.current
    // The angle goes from 0 to 360 over 800 ms with linear easing and then restarts. Because 360
    // and 0 look the same, the spin has constant speed with no visible jump. The transition keeps
    // running as long as HotItemList is composed.
    val rotation by rememberInfiniteTransition(label = "HotItemList_infiniteTransition")
        .animateFloat(
            initialValue = 0f,
            targetValue = 360f,
            animationSpec = infiniteRepeatable(
                animation = tween(800, easing = LinearEasing),
                repeatMode = RepeatMode.Restart,
            ),
            label = "HotItemList_refreshingRotation",
        )

    Column(
        modifier = modifier.padding(horizontal = 16.dp, vertical = 12.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // Top Place Item
        Row(
            verticalAlignment = Alignment.CenterVertically
        ) {
            AsyncImage(
                model = ImageRequest.Builder(context)
                    .data(headline.iconUrl)
                    .build(),
                contentDescription = null,
                modifier = Modifier
                    .size(28.dp),
                contentScale = ContentScale.Crop,
                onError = {},
            )
            Spacer(modifier = Modifier.width(8.dp))
            // weight(1f) gives the headline all the width left after the icon and spacers, which
            // keeps the refresh icon at the end of the row. The text starts at 18sp with a 12sp
            // minimum and is held to one line with an ellipsis.
            AutoSizeText(
                text = headline.value,
                modifier = Modifier.weight(1f),
                color = Color.Black01,
                fontSize = 18.sp,
                minTextSize = 12.sp,
                fontWeight = FontWeight.Bold,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
            )
            Spacer(modifier = Modifier.width(8.dp))
            // The refresh control exists only when isRefreshEnabled is true. HotMapScreen sets
            // that only when no topic is chosen, so a store-type list never shows a refresh icon.
            if (isRefreshEnabled) {
                Box(
                    modifier = Modifier.clickable { onRefreshClick() },
                ) {
                    Row(
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        Icon(
                            painter = painterResource(id = R.drawable.icon_refresh_hot_item),
                            contentDescription = "refresh",
                            // Only spins while a refresh is running
                            modifier = Modifier.rotate(rotation.takeIf { isRefreshing } ?: 0f),
                            tint = Color.BrandGreen01AFA2,
                        )
                    }
                }
            }
        }

        Spacer(modifier = Modifier.height(12.dp))

        LazyColumn(
            state = lazyListState,
        ) {
            // Selection is matched by equality, so the row equal to selectedHotItem is drawn
            // selected. When selectedHotItem is null, no row matches. Ranks start at 1.
            itemsIndexed(list) { index, currentItem ->
                HotItemRow(
                    rank = index + 1,
                    item = currentItem,
                    isSelected = currentItem == selectedHotItem,
                    onHotItemClick = onHotItemClick,
                    onGoToHotShopClick = onGoToHotShopClick
                )
            }
            // The 24dp trailing spacer is added only when there are rows, leaving space below the
            // last one.
            if (list.isNotEmpty()) {
                item {
                    Spacer(modifier = Modifier.height(24.dp))
                }
            }
        }
        // With weight(1f), this Box takes the remaining column height, so the spinner or message
        // is centered in the space under the headline. When the list has items, the Box is not
        // composed at all.
        if (list.isEmpty()) {
            Box(
                modifier = Modifier.weight(1f),
                contentAlignment = Alignment.Center
            ) {
                if (isRefreshing) {
                    CircularProgressIndicator(color = Color.BrandGreen)
                } else {
                    Text(
                        text = stringResource(id = R.string.hot_map_result_no_food),
                        color = Color.Black04,
                        fontSize = 14.sp,
                        textAlign = TextAlign.Center,
                    )
                }
            }
        }
    }
}

/**
 * Copies latitude and longitude and adds the given bearing, passed positionally in that order. For
 * example, LatLng(25.0, 121.5) with bearing 90f gives MapLocation(25.0, 121.5, 90f).
 */
fun LatLng.toCameraPosition(bearing: Float) = MapLocation(
    latitude,
    longitude,
    bearing
)

/**
 * Define the hot map screen.
 */
@Composable
fun HotMapScreen(
  modifier: Modifier = Modifier,
  screenState: HotMapState,
  delegate: HotMapScreenDelegate
) {
  // The map area gets 44% of the height and the list gets 56%, split by weights that add up to 1.
  Column(
    modifier = modifier,
    verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start
  ) {
    Box(modifier = Modifier.weight(0.44f), contentAlignment = Alignment.TopStart) {
      HotMap(
        screenState = screenState,
        delegate = delegate
      )
      // Drawn after HotMap in the same Box, so it sits above the map at the bottom end. A null
      // location from the button is dropped, so delegate.onUserRecenterCameraDone only receives
      // non-null values.
      HotMapCurrentLocationButton(
        modifier = Modifier
          .align(Alignment.BottomEnd)
          .padding(16.dp),
        screenState = screenState,
        onUserRecenterCameraDone = { location -> location?.let(delegate.onUserRecenterCameraDone) }
      )
      // The filter chips are hidden while a shop is shown. The store types come from topicState's
      // source; while topicState is null the list is empty, leaving only the "all" chip.
      if (!screenState.isShopShown) {
        val storeTypes = screenState.topicState?.source?.allStoreTypes ?: emptyList()
        HotMapTopicButtons(
          modifier = Modifier.align(Alignment.TopStart),
          selectedStoreType = screenState.topic,
          storeTypes = storeTypes,
          onAllHotListClick = delegate.onAllHotListButtonClick,
          onTopicClick = delegate.onHotTopicClick
        )
      }
    }
    Column(
      modifier = Modifier.weight(0.56f),
      verticalArrangement = Arrangement.Top,
      horizontalAlignment = Alignment.Start
    ) {
      // rememberUpdatedState lets the long-running effect below always use the latest listState,
      // without restarting when screenState.listState is replaced.
      val currentListState by rememberUpdatedState(screenState.listState)
      // The effect is keyed on selectedItem, so each new selection cancels the previous run,
      // including its snapshotFlow collection. It then starts over with one animated scroll
      // followed by a new collection.
      LaunchedEffect(screenState.selectedItem) {
        // Bring the selected item into view, or go back to the top when it is not listed
        val selectedItem = screenState.selectedItem
        val index = (screenState.topicState?.displayItems ?: emptyList()).indexOf(selectedItem)
        if (index >= 0) {
          currentListState.animateScrollToItem(index = index)
        } else {
          currentListState.animateScrollToItem(0)
        }
        // These hold the last values seen. Later emissions compare topicState and displayItems by
        // reference and topic by equality, so even a new list with the same contents counts as a
        // change.
        var prevTopicState = screenState.topicState
        var prevSelectedStoreType = screenState.topic
        var prevTopicItems = screenState.topicState?.displayItems ?: emptyList()
        // snapshotFlow emits when topicState changes, and collectLatest cancels a scroll still in
        // progress if a newer topicState arrives.
        snapshotFlow { screenState.topicState }.collectLatest {
          val newTopicState = screenState.topicState
          val newSelectedStoreType = screenState.topic
          val newTopicItems = newTopicState?.displayItems ?: emptyList()
          // For example, switching from one store type to another, or receiving a new displayItems
          // list instance, counts as a change and jumps to the top without animation. An emission
          // that keeps all three values leads instead to the selected-item lookup.
          val topicChanged = newTopicState !== prevTopicState
            || newTopicItems !== prevTopicItems
            || prevSelectedStoreType != newSelectedStoreType
          prevTopicState = newTopicState
          prevSelectedStoreType = newSelectedStoreType
          prevTopicItems = newTopicItems
          if (topicChanged) {
            currentListState.scrollToItem(0)
            // Returning here skips the selected-item lookup, so after a topic change the list
            // stays at index 0 even if the selected item is in the new list.
            return@collectLatest
          }
          val newItem = screenState.selectedItem
          val newIndex = newTopicItems.indexOf(newItem)
          // If selectedItem is not in the current items, the scroll position is left as it is.
          if (newIndex > -1) {
            currentListState.scrollToItem(newIndex)
          }
        }
      }
      val headline = screenState.topicState?.getCurrentTopic() ?: HotMapHeadLine.EMPTY
      val topicItems = screenState.topicState?.displayItems ?: emptyList()
      // The list highlights listItem, while scrolling follows selectedItem, so the two can differ.
      // busy drives both the refresh icon's spin and the empty-state spinner.
      HotItemList(
        lazyListState = currentListState,
        headline = headline,
        list = topicItems,
        selectedHotItem = screenState.listItem,
        isRefreshing = screenState.busy,
        isRefreshEnabled = screenState.topic == null,
        onRefreshClick = delegate.onRefreshClick,
        onHotItemClick = delegate.onHotItemOnListClick,
        onGoToHotShopClick = delegate.onGoToHotShopOnListClick
      )
    }
  }
}

// Preview of the HotMap screen with a sample screen state; picking an item from the
// list selects its shop and marks the map as loaded.
@Preview(showBackground=true)
@Composable
fun HotMapScreenPreview() {
	// The preview state gets this composition's scope as lazyHotShopScope, and remember keyed on
	// scope builds the state once for each scope.
	val scope = rememberCoroutineScope()
	val screenState = remember(scope) {
		previewHotMapScreenState(lazyHotShopScope = scope)
	}
	// Starts from the delegate returned by HotMapScreenDelegate.empty(), and the copies below
	// replace only the two list callbacks.
	val baseDelegate = HotMapScreenDelegate.empty()
	// Both list callbacks share one lambda, since the copy inside let reads onGoToHotShopOnListClick
	// from the first copy. An item without a lazy shop in topicState leaves the state unchanged.
	val hotMapScreenDelegate = baseDelegate.copy(
		onGoToHotShopOnListClick = remember(screenState) {
			{ hotItem ->
				screenState.topicState?.getLazyShop(hotItem)?.also { lazyShop ->
					screenState.selectedShop = lazyShop
					// Setting isShopShown on the state makes HotMapScreen hide the filter chips on
					// the next recomposition.
					screenState.isShopShown = true
				}
			}
		},
	).let { delegate ->
		delegate.copy(
			onHotItemOnListClick = delegate.onGoToHotShopOnListClick,
		)
	}
	
	val lazyShop = screenState.selectedShop
	// Keyed on the selected shop, this effect runs again whenever selectedShop changes and sets
	// isShopShown to true each time.
	LaunchedEffect(key1=lazyShop) {
		screenState.isShopShown = true
	}
	
	// MaterialTheme and a white Surface give the preview its theme and a background behind the
	// screen.
	MaterialTheme {
		Surface(
			color = Color.White,
		) {
			HotMapScreen(
				Modifier,
				screenState,
				hotMapScreenDelegate,
			)
		}
		
	}
	
}
