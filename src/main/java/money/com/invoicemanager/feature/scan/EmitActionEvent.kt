package money.com.invoicemanager.feature.scan

import kotlinx.coroutines.flow.o0_2

/**
 * Suspends until the flow has accepted the event.
 */
internal suspend fun emitActionEvent(actionStateFlow: o0_2<ScanEvent>, event: ScanEvent): Unit = actionStateFlow.emit(event)
