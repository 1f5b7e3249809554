/*
 * Supplies the current topic state as a function, returning it only when it is a headline-selected
 * state and null for any other state.
 */
package money.com.invoicemanager.feature.hotmap.presentation

import money.com.invoicemanager.feature.hotmap.domain.model.HotTopicState

class HotTopicSourceProvider(
    private val activity: HotMapActivity
) : () -> HotTopicState.SourceBackedState.HeadlineSelectedState? {

    override fun invoke(): HotTopicState.SourceBackedState.HeadlineSelectedState? {
        return activity.viewModelOf().state.topicState as? HotTopicState.SourceBackedState.HeadlineSelectedState
    }
}
