/*
 * Emits one ScanResult to the given collector, suspending until the downstream has handled it.
 */
package money.com.invoicemanager.feature.scan

import kotlinx.coroutines.flow.FlowCollector

internal suspend fun emitFollowUpScanState(collector: FlowCollector<ScanResult>, state: ScanResult): Unit = collector.emit(state)
