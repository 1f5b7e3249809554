/*
 * Forwards each non-null headline-selected state to the wrapped collector and drops null values.
 */
package money.com.invoicemanager.feature.hotmap.presentation

import kotlinx.coroutines.flow.FlowCollector
import money.com.invoicemanager.feature.hotmap.domain.model.HotTopicState

class HeadlineNotNullCollector(
    private val collector: FlowCollector<HotTopicState.SourceBackedState.HeadlineSelectedState>,
) : FlowCollector<HotTopicState.SourceBackedState.HeadlineSelectedState?> {
    override suspend fun emit(value: HotTopicState.SourceBackedState.HeadlineSelectedState?) {
        // A null is skipped rather than ending collection, so later non-null states still get
        // through.
        if (value != null) {
            collector.emit(value)
        }
    }
}
