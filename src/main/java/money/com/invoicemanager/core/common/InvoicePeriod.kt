/*
 * Models a two-month invoice period in the Minguo calendar and derives its dates. A period is
 * keyed by its year and its even month, and periodStart is the first day of the odd month before
 * it. next and previous move periodStart by two months and rebuild the period through fromDate.
 * The lazy draw and claim dates are computed from next.
 */
package money.com.invoicemanager.core.common

import java.time.chrono.MinguoDate
import java.time.temporal.ChronoField
import java.time.temporal.ChronoUnit
import java.time.temporal.TemporalAdjusters

class InvoicePeriod(
    private val minguoYear: Int,
    minguoMonth: Int
) {
    companion object {
        fun fromDate(minguoDate: MinguoDate): InvoicePeriod {
            val y = minguoDate.get(ChronoField.YEAR)
            val m = minguoDate.get(ChronoField.MONTH_OF_YEAR)

            return InvoicePeriod(y, m)
        }
    }

    // A period covers two months and is identified by its even (second) month
    val periodMinguoMonth = if(minguoMonth % 2 == 1) minguoMonth + 1 else minguoMonth

    /**
     * For month 3 or 4, the start is the first of month 3. A month outside 1..12 makes
     * MinguoDate.of throw here.
     */
    val periodStart: MinguoDate = MinguoDate.of(minguoYear, periodMinguoMonth -1, 1)

    /**
     * The year is followed by a two-digit month, so year 112 with month 3 gives "11204".
     */
    val periodString: String
        get() = "$minguoYear" + when {
            periodMinguoMonth < 10 -> "0$periodMinguoMonth"
            else -> "$periodMinguoMonth"
        }

    /**
     * The draw falls on the 25th of the month after the period, so period 11204 draws on
     * 112-05-25.
     */
    val drawMinguoDate: MinguoDate by lazy {
        next().periodStart.with(TemporalAdjusters.ofDateAdjuster { it.withDayOfMonth(25) })
    }

    val prizeClaimDateRange: ClosedRange<MinguoDate> by lazy {
        // Continuing that example, claims run from 112-06-06 through 112-09-05, which is three
        // months less a day.
        val start = drawMinguoDate.plus(1, ChronoUnit.MONTHS)
            .with(TemporalAdjusters.ofDateAdjuster { it.withDayOfMonth(6) })
        val end = start.plus(3, ChronoUnit.MONTHS)
            .minus(1, ChronoUnit.DAYS)

        start..end
    }

    fun next(): InvoicePeriod {
        // The year rolls over here, so the period starting 112-11-01 is followed by 113-01-01,
        // which is period 11302.
        val nextPeriodStartDate = periodStart.plus(2, ChronoUnit.MONTHS)
        return InvoicePeriod.fromDate(nextPeriodStartDate)
    }

    fun previous(): InvoicePeriod {
        val previousPeriodStartDate = periodStart.minus(2, ChronoUnit.MONTHS)
        return InvoicePeriod.fromDate(previousPeriodStartDate)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is InvoicePeriod) return false

        if (minguoYear != other.minguoYear) return false
        if (periodMinguoMonth != other.periodMinguoMonth) return false
        if (periodStart != other.periodStart) return false

        return true
    }

    override fun hashCode(): Int {
        var result = minguoYear
        result = 31 * result + periodMinguoMonth
        result = 31 * result + periodStart.hashCode()
        return result
    }

    override fun toString() = "InvoicePeriod(periodString='$periodString')"
}
