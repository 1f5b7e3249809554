/*
 * Filters a flow of nullable headline states to non-null ones: each collect call collects the
 * upstream once and wraps the caller's collector in NotNullHeadlineCollector, so nulls never reach
 * it.
 */
package money.com.invoicemanager.feature.hotmap.presentation

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import money.com.invoicemanager.feature.hotmap.domain.model.HotTopicState

class NotNullHeadlineFlow(
    private val upstream: Flow<HotTopicState.SourceBackedState.HeadlineSelectedState?>
) : Flow<HotTopicState.SourceBackedState.HeadlineSelectedState> {

    override suspend fun collect(collector: FlowCollector<HotTopicState.SourceBackedState.HeadlineSelectedState>) {
        upstream.collect(NotNullHeadlineCollector(collector))
    }
}
