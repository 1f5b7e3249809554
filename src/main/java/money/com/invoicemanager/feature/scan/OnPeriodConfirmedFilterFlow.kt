/*
 * Narrows an untyped upstream flow to OnPeriodConfirmed events, giving each collection its own
 * OnPeriodConfirmedCollector around the downstream collector.
 */
package money.com.invoicemanager.feature.scan

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class OnPeriodConfirmedFilterFlow(private val upstream: Flow<Any>) : Flow<Any> {
    override suspend fun collect(collector: FlowCollector<Any>) {
        upstream.collect(OnPeriodConfirmedCollector(collector))
    }
}
