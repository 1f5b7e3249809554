/*
 * Declares the prize data contract. It offers a SharedFlow loading signal, a StateFlow map of
 * successful prize results keyed by String, per-period lookups of prize type and draw status, and
 * a suspend sync that returns a SyncOutcome.
 */
package money.com.invoicemanager.core.data.repository.invoiceprize

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import money.com.invoicemanager.core.common.InvoicePrizeType
import money.com.invoicemanager.core.model.prize.DrawStatus
import app.prize.PrizeResult
import app.prize.SyncOutcome

interface InvoicePrizeRepository {
    fun observeLoading(): SharedFlow<Boolean>
    fun observePrizes(): StateFlow<Map<String, PrizeResult.SuccessPrize>>

    fun getPrizeType(period: String): InvoicePrizeType?
    fun getDrawStatusFlow(period: String): Flow<DrawStatus>
    suspend fun sync(): SyncOutcome
}
