/*
 * Wraps an untyped source flow as a flow of ShareResult. Each collect re-collects the source
 * through a PrizeNumberMapNotNullCollector that wraps the downstream collector.
 */
package money.com.invoicemanager.feature.prizematchcenter

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import money.com.invoicemanager.core.ui.ShareResult

//region class PrizeNumberMapNotNullFlow(source) implements Flow<ShareResult>
class PrizeNumberMapNotNullFlow(val source: Flow<Any?>) : Flow<ShareResult> {
    override suspend fun collect(collector: FlowCollector<ShareResult>) {
        source.collect(PrizeNumberMapNotNullCollector(collector))
    }
}
//endregion
