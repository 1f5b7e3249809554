/*
 * Periodic WorkManager job that refreshes the barcode banner widget. The companion builds the
 * request and enqueues it under one unique name, then returns LiveData for that request's id so
 * callers can watch its state. Each run hands the Base updater a Banner updater through
 * doWorkAndChain and returns its Result to WorkManager.
 */
package money.com.invoicemanager.feature.widget.domain.worker

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.work.BackoffPolicy
import androidx.work.Constraints
import androidx.work.CoroutineWorker
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.NetworkType
import androidx.work.PeriodicWorkRequest
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import java.util.concurrent.TimeUnit
import org.koin.core.Koin

/**
 * Background worker for barcode banner widget.
 */
class BarcodeBannerWorker(
    private val context: Context,
    private val koin: Koin,
    params: WorkerParameters,
) : CoroutineWorker(context, params) {

    companion object {
        private const val PERIODIC_WORK_NAME = "BarcodeBannerWorker_Periodic"
        private const val ONE_TIME_WORK_NAME = "BarcodeBannerWorker_OneTime"
        private const val MAX_RUN_ATTEMPTS = 8

        private fun buildWorkRequest(): PeriodicWorkRequest {
            val constraints = Constraints.Builder()
                .setRequiredNetworkType(NetworkType.CONNECTED)
                .build()

            // Fifteen minutes is the shortest period WorkManager allows for periodic work.
            return PeriodicWorkRequest.Builder(BarcodeBannerWorker::class.java, 15, TimeUnit.MINUTES)
                .setConstraints(constraints)
                .setBackoffCriteria(
                    BackoffPolicy.LINEAR,
                    30,
                    TimeUnit.SECONDS
                )
                .build()
        }

        fun getPeriodicWorkName(): String = PERIODIC_WORK_NAME

        fun enqueueAndObserve(
            context: Context,
            existingPeriodicWorkPolicy: ExistingPeriodicWorkPolicy
        ): LiveData<WorkInfo> {
            val workRequest = buildWorkRequest()
            // Because the name is unique, the given policy decides whether an existing periodic
            // job with this name is kept or replaced.
            WorkManager.getInstance(context)
                .enqueueUniquePeriodicWork(
                    getPeriodicWorkName(),
                    existingPeriodicWorkPolicy,
                    workRequest,
                )

            return WorkManager.getInstance(context).getWorkInfoByIdLiveData(workRequest.id)
        }
    }

    override suspend fun doWork(): Result {
        return BarcodeWidgetUpdater.Base(context, koin)
            .doWorkAndChain(
                BarcodeWidgetUpdater.Banner(context, koin),
            )
    }
}
