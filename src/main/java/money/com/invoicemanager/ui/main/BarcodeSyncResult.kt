/*
 * Models a barcode sync's state as a closed hierarchy: empty, loading, success or failure. A
 * failure is either a dismissal or another error that carries its throwable.
 */
package money.com.invoicemanager.ui.main

import androidx.annotation.Keep

@Keep
sealed class BarcodeSyncResult {
    object Empty: BarcodeSyncResult()
    object Loading: BarcodeSyncResult()
    data class Success(val isByManual: Boolean) : BarcodeSyncResult()

    sealed class Failure : BarcodeSyncResult() {
        object Dismissed : BarcodeSyncResult.Failure()

        data class Other(
            val isByManual: Boolean,
            val throwable: Throwable
        ) : BarcodeSyncResult.Failure()
    }

    val isLoading get() = this == Loading
}
