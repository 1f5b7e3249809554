/*
 * Worker for the barcode info widget. It runs only the Base updater and returns its Result, with
 * no chained step. The companion exposes the periodic and one-time work names as public constants.
 */
package money.com.invoicemanager.feature.widget.domain.worker

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import org.koin.core.Koin

/**
 * Background worker for barcode info widget.
 */
class BarcodeInfoWorker(
    private val context: Context,
    private val koin: Koin,
    params: WorkerParameters,
) : CoroutineWorker(context, params) {

    companion object {
        const val PERIODIC_WORK_NAME = "BarcodeInfoWorker_Periodic"
        const val ONE_TIME_WORK_NAME = "BarcodeInfoWorker_OneTime"
        private const val MAX_RUN_ATTEMPTS = 8
    }

    override suspend fun doWork(): Result {
        return BarcodeWidgetUpdater.Base(context, koin).doWork()
    }
}
