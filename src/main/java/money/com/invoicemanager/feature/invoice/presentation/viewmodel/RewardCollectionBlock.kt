/*
 * Runs the reward pipeline over the model's stateFlow and hands results to a RewardCollector.
 */
package money.com.invoicemanager.feature.invoice.presentation.viewmodel

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.flatMapLatest

internal class RewardCollectionBlock constructor(
    private val model: InvoiceListViewModel
) {
    suspend fun run(
        scope: CoroutineScope
    ) {
        // Each flatMapLatest stage and collectLatest cancel older work when a newer value arrives,
        // so only the latest state reaches the collector.
        model.stateFlow.flatMapLatest(rewardsFlatMapLatest1(model)).flatMapLatest(rewardsFlatMapLatest2(model))
            .collectLatest(
                action = RewardCollector(
                    model = model,
                    scope = scope
                )
            )
    }
}
