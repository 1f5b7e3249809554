package money.com.invoicemanager.base.presentation.composables

import androidx.compose.foundation.gestures.detectDragGestures
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.offset
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.unit.IntOffset
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.flow.receiveAsFlow
import kotlin.math.roundToInt

/**
 * Shared default that nothing in this file sends to, so the reset collector just waits until it
 * leaves composition.
 */
private val emptyReceiveChannel = Channel<Unit> {}

/**
 * composable function for draggable box
 * @param [modifier] modifier of the composable
 * @param [isDragEnabled] indicates the composable is draggable, when set up to
 * `true` the component can be dragged, otherwise is steady
 * @param [resetDragReceiveChannel] receive chanel to receive reset goal.
 * When any emits to the channel, the component moves to its initial offset position
 * @param [content] composable represents the content of the component
 */
@Composable
fun withDraggableContent(
    modifier: Modifier = Modifier,
    isDragEnabled: Boolean = true,
    content: @Composable BoxScope.() -> Unit,
    resetDragReceiveChannel: ReceiveChannel<Unit> = emptyReceiveChannel
) {
    // Lets the gesture block read the latest flag; the block restarts when the flag changes.
    val currentIsDragEnabled = rememberUpdatedState(newValue = isDragEnabled)

    // Read inside the offset lambda, so dragging updates layout without recomposing.
    var offsetX by remember { mutableStateOf(0f) }
    var offsetY by remember { mutableStateOf(0f) }

    // A new channel cancels the old collector. With receiveAsFlow, each reset goes to one
    // collector only.
    LaunchedEffect(resetDragReceiveChannel) {
        resetDragReceiveChannel
            .receiveAsFlow()
            .collect {
                offsetX = 0f
                offsetY = 0f
            }
    }

    Box(
        modifier = modifier
            .offset { IntOffset(offsetX.roundToInt(), offsetY.roundToInt()) }
            .pointerInput(isDragEnabled) {
                if (!currentIsDragEnabled.value) return@pointerInput
                detectDragGestures { change, dragAmount ->
                    change.consume()
                    // Offsets grow without bounds and are rounded at layout, so 10.4 becomes 10.
                    offsetX += dragAmount.x
                    offsetY += dragAmount.y
                }
            }
    ) {
        content()
    }
}
