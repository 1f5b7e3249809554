package money.com.invoicemanager.feature.hotmap.presentation.composables

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.flow.collectLatest
import money.com.invoicemanager.feature.hotmap.domain.model.HotMapHeadLine
import money.com.invoicemanager.feature.hotmap.presentation.HotMapScreenDelegate
import money.com.invoicemanager.feature.hotmap.presentation.HotMapState

/**
 * Define the hot map screen.
 */
@Composable
fun HotMapScreen(
  modifier: Modifier = Modifier,
  screenState: HotMapState,
  delegate: HotMapScreenDelegate
) {
  Column(
    modifier = modifier,
    verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start
  ) {
    // The map area takes 44% of the height and the list below takes 56%.
    Box(modifier = Modifier.weight(0.44f), contentAlignment = Alignment.TopStart) {
      HotMap(
        screenState = screenState,
        delegate = delegate
      )
      HotMapCurrentLocationButton(
        modifier = Modifier
          .align(Alignment.BottomEnd)
          .padding(16.dp),
        screenState = screenState,
        onClick = delegate.userRecenterCameraDone
      )
      if (!screenState.mapLoaded) {
        val storeTypes = screenState.topicState?.source?.allStoreTypes ?: emptyList()
        HotMapTopicButtons(
          modifier = Modifier.align(Alignment.TopStart),
          selectedStoreType = screenState.topic,
          storeTypes = storeTypes,
          onAllHotListClick = delegate.allHotListButtonClick,
          onTopicClick = delegate.hotTopicClick
        )
      }
    }
    Column(
      modifier = Modifier.weight(0.56f),
      verticalArrangement = Arrangement.Top,
      horizontalAlignment = Alignment.Start
    ) {
      // The effect below keeps collecting after launch. Reading through this state lets it use the
      // latest listState without restarting.
      val currentListState by rememberUpdatedState(screenState.listState)
      LaunchedEffect(screenState.selectedItem) {
        // Bring the selected item into view, or go back to the top when it is not listed
        val selectedItem = screenState.selectedItem
        // indexOf gives -1 for a null or unlisted selection, or an empty list, which sends the
        // list to the top.
        val index = (screenState.topicState?.displayItems ?: emptyList()).indexOf(selectedItem)
        if (index >= 0) {
          currentListState.animateScrollToItem(index = index)
        } else {
          currentListState.animateScrollToItem(0)
        }
        var prevTopicState = screenState.topicState
        var prevSelectedStoreType = screenState.topic
        var prevTopicItems = screenState.topicState?.displayItems ?: emptyList()
        // The first emission carries the current topicState, which matches the values saved above,
        // so it only re-scrolls to the selected item without animation. Later emissions follow
        // topic updates until selectedItem changes and the effect restarts.
        snapshotFlow { screenState.topicState }.collectLatest {
          val newTopicState = screenState.topicState
          val newSelectedStoreType = screenState.topic
          val newTopicItems = newTopicState?.displayItems ?: emptyList()
          // State and items are compared by reference, so a new instance with equal contents still
          // counts as a change. The store type is compared by equality.
          val topicChanged = newTopicState !== prevTopicState
            || newTopicItems !== prevTopicItems
            || prevSelectedStoreType != newSelectedStoreType
          // The previous values are saved before the early return, so each emission is compared
          // with the one just before it.
          prevTopicState = newTopicState
          prevSelectedStoreType = newSelectedStoreType
          prevTopicItems = newTopicItems
          if (topicChanged) {
            currentListState.scrollToItem(0)
            return@collectLatest
          }
          val newItem = screenState.selectedItem
          val newIndex = newTopicItems.indexOf(newItem)
          // A selection that is not listed leaves the scroll position unchanged.
          if (newIndex > -1) {
            currentListState.scrollToItem(newIndex)
          }
        }
      }
      val headline = screenState.topicState?.currentTopic ?: HotMapHeadLine.empty
      val topicItems = screenState.topicState?.displayItems ?: emptyList()
      HotItemList(
        listState = currentListState,
        headline = headline,
        items = topicItems,
        listItem = screenState.listItem,
        isBusy = screenState.busy,
        isTopicEmpty = screenState.topic == null,
        onRefreshClick = delegate.refreshClick,
        onHotItemClick = delegate.hotItemOnListClick,
        onGoToShopClick = delegate.goToHotShopOnListClick
      )
    }
  }
}
