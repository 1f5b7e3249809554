/*
 * Wraps a downstream collector and passes on only non-null headline states, dropping nulls;
 * NotNullHeadlineFlow uses it to make a nullable flow non-null.
 */
package money.com.invoicemanager.feature.hotmap.presentation

import kotlinx.coroutines.flow.FlowCollector
import money.com.invoicemanager.feature.hotmap.domain.model.HotTopicState

class NotNullHeadlineCollector(
    private val downstream: FlowCollector<HotTopicState.SourceBackedState.HeadlineSelectedState>
) : FlowCollector<HotTopicState.SourceBackedState.HeadlineSelectedState?> {

    override suspend fun emit(value: HotTopicState.SourceBackedState.HeadlineSelectedState?) {
        if (value != null) {
            downstream.emit(value)
        }
    }
}
