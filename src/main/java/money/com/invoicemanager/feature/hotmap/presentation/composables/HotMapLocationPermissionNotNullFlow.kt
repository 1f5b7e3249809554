/*
 * Flow that re-emits each Boolean from the source flow and skips nulls, so collectors receive only
 * non-null values.
 */
package money.com.invoicemanager.feature.hotmap.presentation.composables

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

private class HotMapLocationPermissionNotNullFlow(
    private val source: Flow<Boolean?>,
) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        // Each collect call collects source afresh and keeps its order.
        source.collect { value -> if (value != null) collector.emit(value) }
    }
}
