/*
 * Returns the current topic state only when it is a headline-selected state, and null for any
 * other state or when there is none.
 */
package money.com.invoicemanager.feature.hotmap.presentation

import money.com.invoicemanager.feature.hotmap.domain.model.HotTopicState

internal class SelectedHeadlineProvider(private val activity: HotMapActivity) {
    operator fun invoke(): HotTopicState.SourceBackedState.HeadlineSelectedState? {
        val state = activity.viewModel.uiState.topicState
        return if (state is HotTopicState.SourceBackedState.HeadlineSelectedState) state else null
    }
}
