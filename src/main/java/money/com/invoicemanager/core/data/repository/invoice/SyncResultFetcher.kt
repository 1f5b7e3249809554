/*
 * Fetches invoices for the sync request's date range through the repository's network data source,
 * passing credentials taken from the repository's user data and preferences.
 */
package money.com.invoicemanager.core.data.repository.invoice

import com.zentetec.android_utils.network.model.InvoicesResponse
import kotlinx.coroutines.CoroutineScope
import sync.InvoiceSyncRequest

internal class SyncResultFetcher(
    private val repository: OfflineFirstInvoiceRepository,
    private val syncRequest: InvoiceSyncRequest,
) {
    suspend operator fun invoke(scope: CoroutineScope): Result<InvoicesResponse> =
        with(repository) {
            moneyNetworkDataSource.fetchInvoices(
                getUserData().barcode,
                syncRequest.startDate,
                syncRequest.endDate,
                getUserData().verifyCode,
                getPrefsValue().uuid.orEmpty(),
                false,
                getUserData().moneyToken,
            )
        }
}
