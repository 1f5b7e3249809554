package money.com.invoicemanager.feature.manualinput

import app.invoice2.Invoice

/**
 * Idle is a singleton; save failures carry the Throwable, while sync and detail failures carry
 * only prizeType.
 */
sealed class ManualInputResult {
    object Idle : ManualInputResult()

    /** The invoice is already stored with its random code; nothing was saved. */
    object AlreadyScanned : ManualInputResult()

    data class SaveSuccess(
        val invoice: Invoice,
    ) : ManualInputResult()

    data class SaveFailure(
        val throwable: Throwable,
    ) : ManualInputResult()

    data class SyncFailure(
        val prizeType: String,
    ) : ManualInputResult()

    data class GetDetailFailure(
        val prizeType: String,
    ) : ManualInputResult()
}
