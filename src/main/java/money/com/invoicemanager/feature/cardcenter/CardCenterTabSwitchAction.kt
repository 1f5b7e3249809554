/*
 * Wraps a tab click as a plain no-argument function so it can be passed as PagerTab's onClick.
 * Each invocation launches a coroutine in the given scope, because the page scroll it starts is a
 * suspend call.
 */
package money.com.invoicemanager.feature.cardcenter

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.pager.PagerState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import money.com.invoicemanager.feature.carrier.presentation.viewmodel.CarrierManagementViewModel

@OptIn(ExperimentalFoundationApi::class)
internal class CardCenterTabSwitchAction(
    private val scope: CoroutineScope,
    private val carrierManagementViewModel: CarrierManagementViewModel,
    private val pagerState: PagerState,
    private val type: CardCenterContentType
) : Function0<Unit> {

    override fun invoke() {
        scope.launch {
            runTabSwitchingCoroutine(carrierManagementViewModel, pagerState, type)
        }
    }
}
