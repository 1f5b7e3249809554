package money.com.invoicemanager.utils

import java.time.YearMonth
import java.time.chrono.MinguoDate
import java.time.format.DateTimeFormatter
import java.util.Locale
import money.com.invoicemanager.core.common.InvoicePeriod

/**
 * Invoice period helpers. A period is five digits: the Minguo year and the even (second) month
 * of the two-month period, e.g. "11304" for March-April 113.
 */
object DateUtils {

    /** The period that today falls in. */
    @JvmStatic
    fun currentPeriod(): String = InvoicePeriod.fromDate(MinguoDate.now()).periodString

    /** The period before a period: "11304" gives "11302", "11302" gives "11212". */
    @JvmStatic
    fun previousPeriod(period: String): String =
        InvoicePeriod(period.substring(0, 3).toInt(), period.substring(3, 5).toInt()).previous().periodString

    /** "11304" gives "113年03-04月"; any other length is returned as it is. */
    @JvmStatic
    fun formatPeriod(period: String): String {
        if (period.length != 5) return period
        val month = period.substring(3, 5).toIntOrNull() ?: return period
        return period.substring(0, 3) + "年" + "%02d-%02d".format(month - 1, month) + "月"
    }

    // ---- months (yyyyMM) and days of the spending analysis screens ----

    /** Today's month as yyyyMM, e.g. "202412". */
    @JvmStatic
    fun currentMonth(): String = YearMonth.now().format(MONTH)

    @JvmStatic
    fun getCurrentYearMonth(): String = currentMonth()

    /** The month before a yyyyMM month: "202401" gives "202312". */
    @JvmStatic
    fun previousMonth(month: String): String = YearMonth.parse(month, MONTH).minusMonths(1).format(MONTH)

    /** The month after a yyyyMM month: "202312" gives "202401". */
    @JvmStatic
    fun nextMonth(month: String): String = YearMonth.parse(month, MONTH).plusMonths(1).format(MONTH)

    /** Two digits with a leading zero: 5 gives "05". */
    @JvmStatic
    fun padTwoDigits(value: Int): String = "%02d".format(value)

    @JvmStatic
    fun toTwoDigits(value: Int): String = padTwoDigits(value)

    @JvmStatic
    fun padZero(value: Int): String = padTwoDigits(value)

    /** A whole number with thousands separators: "12345" gives "12,345"; other text is returned as it is. */
    @JvmStatic
    fun formatNumber(number: String): String = number.trim().toLongOrNull()?.let { String.format(Locale.US, "%,d", it) } ?: number

    /** Draws the view as laid out into a new bitmap of its size, e.g. a result card to share. */
    @JvmStatic
    fun getBitmapFromView(view: android.view.View): android.graphics.Bitmap {
        val bitmap = android.graphics.Bitmap.createBitmap(view.width, view.height, android.graphics.Bitmap.Config.ARGB_8888)
        view.draw(android.graphics.Canvas(bitmap))
        return bitmap
    }
    /** An amount with thousands separators and no trailing zeros: "33803.0" gives "33,803"; other text is returned as it is. */
    @JvmStatic
    fun formatMoney(money: String?): String =
        money?.trim()?.toBigDecimalOrNull()?.let { String.format(Locale.US, "%,d", it.setScale(0, java.math.RoundingMode.HALF_UP).toLong()) } ?: money.orEmpty()

    /** The first item name of a remark, which holds the item names joined by ", ". */
    @JvmStatic
    fun formatRemark(remark: String?): String = remark.orEmpty().substringBefore(",").trim()

    private val MONTH = DateTimeFormatter.ofPattern("yyyyMM")
}
