package prizestate

import java.time.ZonedDateTime
import java.time.chrono.MinguoDate
import money.com.invoicemanager.core.common.InvoicePeriod
import money.com.invoicemanager.feature.invoice.model.InvoicePrizeState

/**
 * The prize state of [period] at [now]: NotYet before its draw day, CanDrawnPrize from the draw
 * until the last day prizes can be claimed, Expired after that.
 */
fun getAppropriateLatestState(period: InvoicePeriod, now: ZonedDateTime): InvoicePrizeState {
    val today = MinguoDate.from(now.toLocalDate())
    return when {
        today < period.drawMinguoDate -> InvoicePrizeState.NotYet
        today > period.prizeClaimDateRange.endInclusive -> InvoicePrizeState.Expired
        else -> InvoicePrizeState.CanDrawnPrize
    }
}
