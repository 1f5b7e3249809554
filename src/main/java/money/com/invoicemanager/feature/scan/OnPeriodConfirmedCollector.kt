/*
 * Passes on only ScanEvent.OnPeriodConfirmed values to the wrapped collector and drops every other
 * value without emitting.
 */
package money.com.invoicemanager.feature.scan

import kotlinx.coroutines.flow.FlowCollector

class OnPeriodConfirmedCollector(private val collector: FlowCollector<Any>) : FlowCollector<Any> {
    override suspend fun emit(value: Any) {
        if (value is ScanEvent.OnPeriodConfirmed) {
            collector.emit(value)
        }
    }
}
