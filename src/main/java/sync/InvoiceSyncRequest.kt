package sync

/**
 * One cloud-invoice query window: its end as epoch seconds and its first and last day as
 * yyyy/MM/dd text (see DateRangeSplitter).
 */
data class InvoiceSyncRequest(
    val endTimeInSec: Long,
    val startDate: String,
    val endDate: String,
)
