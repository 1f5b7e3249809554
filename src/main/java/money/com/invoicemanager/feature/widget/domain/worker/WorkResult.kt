/*
 * Helper that tells whether a worker Result asks WorkManager to retry.
 */
package money.com.invoicemanager.feature.widget.domain.worker

import androidx.work.ListenableWorker

internal fun ListenableWorker.Result.isRetry() = this is ListenableWorker.Result.Retry

private fun isRetryResult(workResult: ListenableWorker.Result): Boolean {
    return workResult.isRetry()
}
