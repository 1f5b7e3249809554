/*
 * Sends an event into the shared action flow, suspending while its buffer cannot take it.
 */
package money.com.invoicemanager.feature.scan

import kotlinx.coroutines.flow.MutableSharedFlow

internal suspend fun emitActionEvent(actionStateFlow: MutableSharedFlow<ScanEvent>, event: ScanEvent): Unit = actionStateFlow.emit(event)
