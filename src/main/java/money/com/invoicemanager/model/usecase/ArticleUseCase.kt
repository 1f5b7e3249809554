/*
 * Wraps the repository's share-invoice call so callers can log share details off their own thread,
 * getting the repository's Result back unchanged.
 */
package money.com.invoicemanager.model.usecase

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import money.com.invoicemanager.model.network.CloudApiRepository
import money.com.invoicemanager.model.network.model.ShareInfo
import okhttp3.ResponseBody

/**
 * 功能描述  :Article相关数据提供者
 */
class ArticleUseCase(private val networkInterface: CloudApiRepository) {

    /**
     * The dispatcher defaults to Dispatchers.IO, and a caller may pass another one to choose where
     * the network call runs.
     */
    suspend fun logShareInfo(
        shareInfo: ShareInfo,
        dispatcher: CoroutineDispatcher = Dispatchers.IO,
    ): Result<ResponseBody> =
        withContext(dispatcher) {
            networkInterface.shareInvoice(shareInfo)
        }

}
