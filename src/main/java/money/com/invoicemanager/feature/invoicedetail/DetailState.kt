/*
 * Models the detail screen as idle, failed with an error, or showing items.
 */
package money.com.invoicemanager.feature.invoicedetail

sealed class DetailState {
    object Idle : DetailState()
    data class Failure(val throwable: Throwable) : DetailState()
    /**
     * Invoice number and period are non-null here, unlike in Initialize.
     */
    data class Shown(
        val uuid: String,
        val invoiceNum: String,
        val period: String,
        val details: List<DetailItem>
    ) : DetailState()
}
