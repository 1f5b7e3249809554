/*
 * Passes on only ScanEvent.UpdatePeriod values to the wrapped collector and drops every other
 * value without emitting.
 */
package money.com.invoicemanager.feature.scan

import kotlinx.coroutines.flow.FlowCollector

class UpdatePeriodCollector(private val collector: FlowCollector<Any>) : FlowCollector<Any> {
    override suspend fun emit(value: Any) {
        if (value is ScanEvent.UpdatePeriod) {
            collector.emit(value)
        }
    }
}
