/*
 * Shows a drag-to-reorder list of aggregated carriers, each row with a delete button.
 * CarrierReorderScreen passes screenState.searchResults to ReorderActionCarrierList. That
 * composable keeps a local copy of the list, moves its entries as the reorderable library reports
 * drags, and writes the current order back into screenState.recentSearches.
 * MyReorderingCarrierItem draws one row and gives it a drag handle only when canReorderCarrierItem
 * allows it. Delete clicks go to the delegate, and the list itself never removes a row.
 */
package money.com.invoicemanager.feature.carrier.presentation.composables

import androidx.compose.animation.core.animateDpAsState
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import money.com.invoicemanager.R
import money.com.invoicemanager.base.presentation.Black01
import money.com.invoicemanager.base.presentation.screenBackground
import money.com.invoicemanager.feature.carrier.domain.model.CarrierModel
import money.com.invoicemanager.feature.carrier.presentation.CarrierManagementScreenDelegate
import money.com.invoicemanager.feature.carrier.presentation.CarrierScreenState

import org.burnoutcrew.reorderable.ItemPosition
import org.burnoutcrew.reorderable.NoDragCancelledAnimation
import org.burnoutcrew.reorderable.ReorderableItem
import org.burnoutcrew.reorderable.ReorderableState
import org.burnoutcrew.reorderable.detectReorder
import org.burnoutcrew.reorderable.rememberReorderableLazyListState
import org.burnoutcrew.reorderable.reorderable

@Composable
fun CarrierReorderScreen(
    modifier: Modifier = Modifier,
    screenState: CarrierScreenState,
    delegate: CarrierManagementScreenDelegate
) {
    Column(modifier = modifier
        .background(color = Color.screenBackground)) {

        // The list reads from searchResults but sends its reordered copy to recentSearches, so
        // dragging leaves searchResults as it was.
        ReorderActionCarrierList(originalList = screenState.searchResults,
            onListCopyModified = { list ->
                screenState.recentSearches = list
            },
        onCarrierItemDeleteClick = delegate.onCarrierItemDeleteClick,
        canReorderCarrierItem = delegate.canReorderCarrierItem)
    }
}

@Preview()
@Composable
fun CarrierReorderScreenPreview() {
    // The preview uses a default screen state and an empty delegate, so it shows whatever the
    // default searchResults holds.
    val screenState = remember { CarrierScreenState() }
    val delegate = remember { CarrierManagementScreenDelegate.empty() }
    MaterialTheme {
        Surface(
            color = Color.White
        ) {
            CarrierReorderScreen(
                screenState = screenState,
                delegate = delegate
            )
        }
    }

}

@OptIn(ExperimentalFoundationApi::class)
@Composable
fun ReorderActionCarrierList(
    originalList: List<CarrierModel>,
    onListCopyModified: (List<CarrierModel>) -> Unit,
    onCarrierItemDeleteClick: (CarrierModel) -> Unit,
    canReorderCarrierItem: (CarrierModel) -> Boolean
) {
    // This is keyed on originalList, so when the caller passes a list that is not equal to the
    // last one, the local order resets and earlier drags are lost. Entries that are not
    // AggregatedCarrier are dropped so that data indices match the row indices. For example, [A,
    // X, B] with X not aggregated becomes [A, B].
    val data = remember(originalList) { mutableStateOf(originalList.filterIsInstance<CarrierModel.AggregatedCarrier>()) }
    // Holding the latest callback here lets the effect below call it without restarting when the
    // caller passes a new lambda instance.
    val currentOnListCopyModified by rememberUpdatedState(newValue = onListCopyModified)

    // onMove removes the entry at from and inserts it at to. For example, [A, B, C] with from 0
    // and to 2 becomes [B, C] and then [B, C, A]. canDragOver only allows passing over a row whose
    // item may be reordered. An index outside data gives null and is allowed.
    val state = rememberReorderableLazyListState(onMove = { from, to ->
        val itemList = data.value.toMutableList()
        itemList.add(to.index, itemList.removeAt(from.index))
        data.value = itemList
    }, canDragOver = { draggedOver: ItemPosition, dragging: ItemPosition ->
        val draggedOverItem = data.value.getOrNull(draggedOver.index)
        val canReorder = draggedOverItem?.let { item ->
            canReorderCarrierItem(item)
        } ?: true
        return@rememberReorderableLazyListState canReorder
    }, dragCancelledAnimation = NoDragCancelledAnimation())

    // This runs on first composition and again whenever the source list or the local order
    // changes. So the caller receives the initial filtered list as well as every reordered one.
    LaunchedEffect(key1 = originalList, key2 = data.value) {
        currentOnListCopyModified(data.value)
    }

    LazyColumn(modifier = Modifier.reorderable(state),
        state = state.listState
    ) {
        val lastItem = data.value.lastOrNull()
        // The hashCode key must be the same value given to ReorderableItem, so that the library
        // can match each lazy row to its draggable item across moves.
        items(data.value, key = { it.hashCode() }) { item ->
            ReorderableItem(state,
                key = item.hashCode(),
                defaultDraggingModifier = Modifier.animateItemPlacement()
            ) { isDragging ->
                MyReorderingCarrierItem(
                    carrierModel = item,
                    isInDragging = isDragging,
                    canReorder= canReorderCarrierItem(item),
                    onCarrierItemDeleteClick = onCarrierItemDeleteClick,
                    reorderState = {
                        state
                    }
                )
            }
        }
    }
}

@Composable
fun MyReorderingCarrierItem(
    modifier: Modifier = Modifier,
    carrierModel: CarrierModel.AggregatedCarrier,
    isInDragging: Boolean,
    canReorder: Boolean,
    reorderState: () -> ReorderableState<*>,
    onCarrierItemDeleteClick: (CarrierModel) -> Unit

) {
    // The delete click lambda reads through this so it always reports the latest model, even if
    // the row recomposes with a new one.
    val currentCarrierModel by rememberUpdatedState(newValue = carrierModel)

    // dragged items are drawn lower and slightly transparent
    var itemElevation = animateDpAsState(
        targetValue = if (isInDragging) { 2.dp } else { 4.dp },
        label = "itemElevation"
    )
    var itemAlpha = if (isInDragging) 0.8f else 1.0f

    // item UI
    Box(modifier = modifier.alpha(itemAlpha)) {
        // The card's elevation stays fixed at 2dp. Only the outer shadow animates, from 4dp when
        // idle to 2dp while dragging.
        Card(
            modifier = Modifier
                .padding(horizontal = 8.0.dp, vertical = 6.0.dp)
                .shadow(
                    elevation = itemElevation.value, shape = RoundedCornerShape(8.dp)
                ),
            shape = RoundedCornerShape(4.dp),
            elevation = 2.0.dp
        ) {
            Row(modifier = Modifier
                .padding(8.0.dp),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Start
            ) {
                // Clicking delete only reports the model. The row stays in the local data until
                // the caller supplies a new originalList without it.
                Image(
                    modifier = Modifier
                        .size(24.0.dp)
                        .clickable(
                            onClick = {
                                onCarrierItemDeleteClick(currentCarrierModel)
                            }
                        ),
                    painter = painterResource(id = R.drawable.icon_carrier_delete),
                    contentDescription = "delete",
                )
                Spacer(
                    modifier = Modifier
                        .width(8.0.dp)
                )
                // The cover resource id and the name both come straight from the model. The name
                // also serves as the image's content description.
                Image(
                    modifier = Modifier
                        .size(width = 48.0.dp, height = 36.0.dp),
                    painter = painterResource(id = carrierModel.coverResId),
                    contentDescription = carrierModel.carrierName,
                )
                Spacer(
                    modifier = Modifier
                        .width(12.0.dp)
                )
                // weight(1f) gives the name all the remaining width, which pushes the spacers and
                // drag handle to the end of the row.
                Text(
                    modifier = Modifier
                        .weight(1f),
                    text = carrierModel.carrierName,
                    color = Color.Black01,
                    fontSize = 14.sp
                )
                Spacer(
                    modifier = Modifier
                        .width(24.0.dp)
                )
                // Only reorderable rows get the detectReorder handle, so a drag can start only
                // from this icon. Other rows cannot be picked up, and canDragOver above also stops
                // dragged rows from passing over them.
                if (canReorder) {
                    Image(
                        modifier = Modifier
                            .size(24.dp)
                            .detectReorder(
                                state = (reorderState)(),
                            ),
                        painter = painterResource(
                            id = R.drawable.icon_reorder
                        ),
                        contentDescription = "reorder"
                    )
                }
                // This trailing spacer is drawn whether or not the handle is present, so every row
                // keeps the same right margin.
                Spacer(
                    modifier = Modifier
                        .width(12.0.dp)
                )
            }
        }
    }
}
