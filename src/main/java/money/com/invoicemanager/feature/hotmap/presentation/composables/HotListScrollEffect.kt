/*
 * Scrolls a lazy list back to its top when the hot-map screen's topic state, store type or
 * displayed list differs from what was last seen. The three Ref holders carry the previously seen
 * values from one call to the next, so the same holder instances must be passed on every call for
 * the comparison to mean anything. Each call records the current values whether or not it scrolls.
 */
package money.com.invoicemanager.feature.hotmap.presentation.composables

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.State
import kotlin.jvm.internal.Ref
import money.com.invoicemanager.feature.hotmap.domain.HotItem
import money.com.invoicemanager.feature.hotmap.domain.model.HotTopicState
import money.com.invoicemanager.feature.hotmap.domain.model.StoreType
import money.com.invoicemanager.feature.hotmap.presentation.HotMapState

internal class HotListScrollEffect(
    private val currentState: Ref.ObjectRef<HotTopicState>,
    private val screenState: HotMapState,
    private val currentStoreType: Ref.ObjectRef<StoreType>,
    private val currentDisplayList: Ref.ObjectRef<List<HotItem>>,
    private val currentListStateDelegate: State<LazyListState>
) {
    suspend operator fun invoke(newSortedList: List<HotItem>) {
        // Jump back to the first item whenever the topic state, store type or displayed list changes.
        val shouldResetScroll: Boolean = currentState.element != screenState.topicState ||
            currentStoreType.element != screenState.topic ||
            currentDisplayList.element != newSortedList

        // The holders are updated before the suspending scroll, so a later call sees the new
        // values even if this scroll is cancelled.
        currentState.element = screenState.topicState
        currentStoreType.element = screenState.topic
        currentDisplayList.element = newSortedList

        if (shouldResetScroll) {
            // The delegate is read at scroll time, so whatever LazyListState it holds at that
            // moment is the one scrolled.
            val listState: LazyListState = currentListStateDelegate.value
            listState.scrollToItem(0, 0)
        }
    }
}
