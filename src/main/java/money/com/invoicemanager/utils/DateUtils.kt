package money.com.invoicemanager.utils

import java.time.chrono.MinguoDate
import money.com.invoicemanager.core.common.InvoicePeriod

/**
 * Invoice period helpers. A period is five digits: the Minguo year and the even (second) month
 * of the two-month period, e.g. "11304" for March-April 113.
 */
object DateUtils {

    /** The period that today falls in. */
    @JvmStatic
    fun currentPeriod(): String = InvoicePeriod.fromDate(MinguoDate.now()).periodString

    /** "11304" gives "113年03-04月"; any other length is returned as it is. */
    @JvmStatic
    fun formatPeriod(period: String): String {
        if (period.length != 5) return period
        val month = period.substring(3, 5).toIntOrNull() ?: return period
        return period.substring(0, 3) + "年" + "%02d-%02d".format(month - 1, month) + "月"
    }
}
