package money.com.invoicemanager.feature.prizematchcenter

import kotlinx.coroutines.flow.FlowCollector
import money.com.invoicemanager.core.ui.ShareResult

// Passes only non-null share results on to the downstream collector.
private class NonNullShareResultCollector<T>(
    private val downstream: FlowCollector<ShareResult>,
) : FlowCollector<T> {
    /**
     * The nullable cast lets null through, and null values are dropped here. A value that is not a
     * ShareResult throws ClassCastException.
     */
    override suspend fun emit(value: T) {
        val shareResult = value as ShareResult?
        if (shareResult != null) {
            downstream.emit(shareResult)
        }
    }
}
