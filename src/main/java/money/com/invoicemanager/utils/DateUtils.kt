package money.com.invoicemanager.utils

import java.time.LocalDate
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

    /**
     * The latest drawn period, whose winning numbers are out: the one before today's period from
     * its draw on the 25th of the month after it, else the one before that.
     */
    @JvmStatic
    fun currentPeriod(): String {
        val previous = InvoicePeriod.fromDate(MinguoDate.now()).previous()
        return (if (MinguoDate.now().isBefore(previous.drawMinguoDate)) previous.previous() else previous).periodString
    }

    /** The period before a period: "11304" gives "11302", "11302" gives "11212". */
    @JvmStatic
    fun previousPeriod(period: String): String =
        InvoicePeriod(period.substring(0, 3).toInt(), period.substring(3, 5).toInt()).previous().periodString

    /** The period after a period: "11304" gives "11306", "11312" gives "11402". */
    @JvmStatic
    fun getNextPeriod(period: String): String =
        InvoicePeriod(period.substring(0, 3).toInt(), period.substring(3, 5).toInt()).next().periodString

    /**
     * The first of the three periods shown with their winning invoices: two periods before the
     * current one, so the list runs up to the current period.
     */
    @JvmStatic
    fun getPrizePeriod1(): String = previousPeriod(previousPeriod(currentPeriod()))

    /** "11304" gives "03-04月", the months alone; any other length is returned as it is. */
    @JvmStatic
    fun getPeriodSimpleName(period: String): String {
        if (period.length != 5) return period
        val month = period.substring(3, 5).toIntOrNull() ?: return period
        return "%02d-%02d".format(month - 1, month) + "月"
    }

    /** "11304" gives "113年03-04月"; any other length is returned as it is. */
    @JvmStatic
    fun formatPeriod(period: String): String {
        if (period.length != 5) return period
        val month = period.substring(3, 5).toIntOrNull() ?: return period
        return period.substring(0, 3) + "年" + "%02d-%02d".format(month - 1, month) + "月"
    }

    /**
     * The period after a period ("11302" gives "11304", "11212" gives "11302"): an invoice dated
     * near the end of its period may be reported in the next one.
     */
    @JvmStatic
    fun getAdjacentPeriod(period: String): String {
        val year = period.dropLast(2).toIntOrNull() ?: return period
        val month = period.takeLast(2).toIntOrNull() ?: return period
        return InvoicePeriod(year, month).next().periodString
    }

    /** True for a yyyyMMdd text that is a real calendar date ("20240230" is not). */
    @JvmStatic
    fun isValidDate(date: String): Boolean = runCatching {
        java.time.LocalDate.parse(date, DateTimeFormatter.ofPattern("uuuuMMdd").withResolverStyle(java.time.format.ResolverStyle.STRICT))
    }.isSuccess

    /** A yyyyMMdd date as "yyyy/MM/dd"; any other text is returned as it is. */
    @JvmStatic
    fun formatDate(date: String): String =
        if (date.length == 8 && date.all { it.isDigit() }) "${date.substring(0, 4)}/${date.substring(4, 6)}/${date.substring(6)}" else date

    /** The period a yyyyMMdd date falls in: "20240415" gives "11304". */
    @JvmStatic
    fun derivePeriodFromDate(date: String): String =
        InvoicePeriod.fromDate(MinguoDate.from(LocalDate.parse(date, DateTimeFormatter.BASIC_ISO_DATE))).periodString

    /**
     * True for a yyyyMMdd date on the last day of an even month: an invoice of that day may be
     * reported in either of two periods.
     */
    @JvmStatic
    fun isWithinLookupWindow(date: String): Boolean = runCatching {
        val day = LocalDate.parse(date, DateTimeFormatter.BASIC_ISO_DATE)
        day.monthValue % 2 == 0 && day.dayOfMonth == day.lengthOfMonth()
    }.getOrDefault(false)

    /** The key the prize numbers of the current period are stored under: the period itself. */
    @JvmStatic
    fun getUserId(): String = currentPeriod()

    /** Whether the app's default preferences hold a value under the key (e.g. a period's prize numbers). */
    @JvmStatic
    fun hasKey(context: android.content.Context, key: String): Boolean =
        AppUtils.getDefaultSharedPreference(context).contains(key)

    /** The period as shown on the prize-check dialogs, e.g. "113年03-04月". */
    @JvmStatic
    fun formatPeriodLabel(period: String?): String = formatPeriod(period ?: "")

    /** An invoice number with its track split off: "AB12345678" gives "AB-12345678". */
    @JvmStatic
    fun formatInvoice(invoice: String?): String {
        if (invoice == null || invoice.length != 10) return invoice ?: ""
        return invoice.substring(0, 2) + "-" + invoice.substring(2)
    }

    /** True when the user turned the app's sounds off, so the checking sound is not started. */
    @JvmStatic
    fun shouldDelayAnimation(context: android.content.Context): Boolean =
        !AppUtils.getDefaultSharedPreference(context).getBoolean("exchange_isSound", true)

    // ---- months (yyyyMM) and days of the spending analysis screens ----

    /** Today's month as yyyyMM, e.g. "202412". */
    @JvmStatic
    fun currentMonth(): String = YearMonth.now().format(MONTH)

    @JvmStatic
    fun getCurrentYearMonth(): String = currentMonth()

    @JvmStatic
    fun getCurrentMonthString(): String = currentMonth()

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

    /** The item names of an e-invoice (its JSON "details" descriptions), comma-separated. */
    @JvmStatic
    fun formatItemInfo(item: money.com.invoicemanager.bean.Item): String = runCatching {
        val details = org.json.JSONObject(item.json_string).getJSONArray("details")
        (0 until details.length()).joinToString(", ") { details.getJSONObject(it).optString("description") }
    }.getOrDefault("")

    private val MONTH = DateTimeFormatter.ofPattern("yyyyMM")
}
