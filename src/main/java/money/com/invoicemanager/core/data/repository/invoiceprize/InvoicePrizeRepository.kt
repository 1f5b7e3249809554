package money.com.invoicemanager.core.data.repository.invoiceprize

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.t0_2
import kotlinx.coroutines.flow.z0_2
import money.com.invoicemanager.core.common.InvoicePrizeType
import money.com.invoicemanager.core.model.prize.DrawStatus
import app.prize.PrizeResult
import app.prize.SyncOutcome

/**
 * Prize lookups are keyed by a period string, and only syncPrizes suspends.
 */
interface InvoicePrizeRepository {
    /**
     * Map values are only the SuccessPrize case of PrizeResult.
     */
    val prizesBySyncPeriod: z0_2<Map<String, PrizeResult.SuccessPrize>>
    val isSyncingPrizes: t0_2<Boolean>

    fun getPrizeType(period: String): InvoicePrizeType
    fun getDrawStatusFlow(period: String): Flow<DrawStatus>
    suspend fun syncPrizes(): SyncOutcome
}
