/*
 * Matches the user's invoice numbers against one period's prize data on the IO dispatcher in one
 * of two ways: streaming the data line by line through a callback, or loading it whole and
 * searching it once.
 */
package money.com.invoicemanager.invoicefetcher

import android.content.Context
import androidx.lifecycle.ViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext

class InvoicePrizeViewModel : ViewModel() {
    suspend fun drawPrize(
        context: Context,
        invoices: List<String> ,
        invoicePeriod: InvoicePeriod
    ): List<String> {
        // The lock serialises additions to drawResult made from the per-line callback.
        val invoicesMutex = Mutex()
        val drawResult = mutableListOf<String>()
        withContext(Dispatchers.IO) {
            InvoiceCloudPrizeFetcher.getOrFetchCloudInvoicePrizeByLine(
                context.applicationContext,
                invoicePeriod
            ) { invoicePrizeLine ->

                invoices.forEach { userInvoice ->
                    if (invoicePrizeLine.contains(userInvoice)) {
                        invoicesMutex.withLock {
                            drawResult.add(userInvoice)
                        }
                    }
                }
            }
        }

        return drawResult
    }

    suspend fun drawPrizeByStringBuffer(
        context: Context,
        invoices: List<String>,
        invoicePeriod: InvoicePeriod
    ): List<String> = withContext(Dispatchers.IO) {
        val drawResult = mutableListOf<String>()
        val prizeBuffer = InvoiceCloudPrizeFetcher.getOrFetchCloudInvoicePrizeByWhole(
            context.applicationContext,
            invoicePeriod
        )
        // filterTo returns drawResult itself, so each invoice appears at most once, in input
        // order.
        invoices.filterTo(drawResult) { userInvoice -> prizeBuffer.contains(userInvoice) }
    }
}
