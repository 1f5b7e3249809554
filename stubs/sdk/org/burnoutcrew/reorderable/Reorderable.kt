// Stand-in for org.burnoutcrew.composereorderable:reorderable (not served here): only the members the app
// calls. A drag on a detectReorder handle moves its row over its neighbours; each crossing of a neighbour's
// middle calls onMove(from, to) when canDragOver allows it.
package org.burnoutcrew.reorderable

import androidx.compose.foundation.gestures.detectDragGestures
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.compositionLocalOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.input.pointer.pointerInput

data class ItemPosition(val index: Int, val key: Any?)

interface DragCancelledAnimation

class NoDragCancelledAnimation : DragCancelledAnimation

abstract class ReorderableState<T>(
    val onMove: (ItemPosition, ItemPosition) -> Unit,
    val canDragOver: ((draggedOver: ItemPosition, dragging: ItemPosition) -> Boolean)?,
    val dragCancelledAnimation: DragCancelledAnimation
) {
    var draggingKey by mutableStateOf<Any?>(null)
    var draggingDelta by mutableFloatStateOf(0f)
    internal abstract fun drag(dy: Float)
}

class ReorderableLazyListState(
    val listState: LazyListState,
    onMove: (ItemPosition, ItemPosition) -> Unit,
    canDragOver: ((ItemPosition, ItemPosition) -> Boolean)?,
    dragCancelledAnimation: DragCancelledAnimation
) : ReorderableState<Any>(onMove, canDragOver, dragCancelledAnimation) {
    override fun drag(dy: Float) {
        draggingDelta += dy
        val items = listState.layoutInfo.visibleItemsInfo
        val i = items.indexOfFirst { it.key == draggingKey }.takeIf { it >= 0 } ?: return
        val item = items[i]
        val other = (if (draggingDelta > 0) items.getOrNull(i + 1) else items.getOrNull(i - 1)) ?: return
        val middle = item.offset + draggingDelta + item.size / 2f
        val crossed = if (draggingDelta > 0) middle > other.offset + other.size / 2f else middle < other.offset + other.size / 2f
        val from = ItemPosition(item.index, item.key)
        val to = ItemPosition(other.index, other.key)
        if (crossed && canDragOver?.invoke(to, from) != false) {
            onMove(from, to)
            draggingDelta -= (other.offset - item.offset)
        }
    }
}

@Composable
fun rememberReorderableLazyListState(
    onMove: (ItemPosition, ItemPosition) -> Unit,
    listState: LazyListState = rememberLazyListState(),
    canDragOver: ((draggedOver: ItemPosition, dragging: ItemPosition) -> Boolean)? = null,
    dragCancelledAnimation: DragCancelledAnimation = NoDragCancelledAnimation()
): ReorderableLazyListState = remember(listState) {
    ReorderableLazyListState(listState, onMove, canDragOver, dragCancelledAnimation)
}

/**
 * This returns the modifier unchanged, so drags start only from detectReorder handles and the list
 * never scrolls while an item is dragged. In the library, this modifier handles the drag and
 * scrolls the list near its edges.
 */
fun Modifier.reorderable(state: ReorderableState<*>): Modifier = this

private val LocalItemKey = compositionLocalOf<Any?> { null }

fun Modifier.detectReorder(state: ReorderableState<*>): Modifier = composed {
    val key = LocalItemKey.current
    pointerInput(state, key) {
        // A cancel puts the offset back to zero at once, and dragCancelledAnimation is never used
        // here. The library plays that animation to move the item back.
        detectDragGestures(
            onDragStart = { state.draggingKey = key; state.draggingDelta = 0f },
            onDragEnd = { state.draggingKey = null; state.draggingDelta = 0f },
            onDragCancel = { state.draggingKey = null; state.draggingDelta = 0f },
            onDrag = { change, amount -> change.consume(); state.drag(amount.y) }
        )
    }
}

@Composable
fun LazyItemScope.ReorderableItem(
    reorderableState: ReorderableState<*>,
    key: Any?,
    modifier: Modifier = Modifier,
    defaultDraggingModifier: Modifier = Modifier,
    content: @Composable BoxScope.(isDragging: Boolean) -> Unit
) {
    val isDragging = reorderableState.draggingKey == key
    val itemModifier = if (isDragging) {
        Modifier.graphicsLayer { translationY = reorderableState.draggingDelta }
    } else defaultDraggingModifier
    CompositionLocalProvider(LocalItemKey provides key) {
        Box(modifier = modifier.then(itemModifier)) { content(isDragging) }
    }
}
