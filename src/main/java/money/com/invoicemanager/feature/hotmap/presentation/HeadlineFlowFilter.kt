/*
 * Turns a flow of possibly null headline-selected states into one that emits only the non-null
 * states.
 */
package money.com.invoicemanager.feature.hotmap.presentation

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import money.com.invoicemanager.feature.hotmap.domain.model.HotTopicState

class HeadlineFlowFilter(
    private val source: Flow<HotTopicState.SourceBackedState.HeadlineSelectedState?>,
) : Flow<HotTopicState.SourceBackedState.HeadlineSelectedState> {
    override suspend fun collect(collector: FlowCollector<HotTopicState.SourceBackedState.HeadlineSelectedState>) {
        // Each call to collect starts a new collection of the source and routes every value
        // through the null-dropping collector.
        source.collect(HeadlineNotNullCollector(collector))
    }
}
