/*
 * Receives each emitted value of the stored string and hands it to logEvent, which adds a label.
 */
package money.com.invoicemanager.core.data.repository.cylario.internal

import kotlinx.coroutines.flow.FlowCollector

internal object PendingEventLogger: FlowCollector<String?> {

    override suspend fun emit(value: String?) {
        logEvent(value)
    }

    private fun logEvent(value: String?) = "pendingEvents: $value"
}
