/*
 * Wraps two CloudApiRepository calls, a tree-record lookup by barcode and a tree-record upload, so
 * each runs on whichever dispatcher the caller passes in.
 */
package money.com.invoicemanager.model.usecase

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import money.com.invoicemanager.model.network.CloudApiRepository
import money.com.invoicemanager.model.network.model.request.RequestTreeRecord

class GardenUseCase(private val networkInterface: CloudApiRepository) {

    /**
     * Returns whatever getCardInfo yields for this barcode.
     */
    suspend fun getTreeRecord(barcode: String, dispatcher: CoroutineDispatcher) =
        withContext(dispatcher) { networkInterface.getCardInfo(barcode) }

    /**
     * After the upload, the caller resumes on its own context.
     */
    suspend fun postTreeRecord(requestTreeRecord: RequestTreeRecord, dispatcher: CoroutineDispatcher) =
        withContext(dispatcher) { networkInterface.uploadTreeRecord(requestTreeRecord) }
}
