/*
 * Adapts a plain callback into a flow collector, passing each emitted load state on unchanged.
 */
package money.com.invoicemanager.feature.taskarea

import androidx.paging.LoadState
import kotlinx.coroutines.flow.FlowCollector

internal class StateCollector(private val onState: (LoadState) -> Unit) : FlowCollector<LoadState> {
    override suspend fun emit(value: LoadState) {
        onState(value)
    }
}
