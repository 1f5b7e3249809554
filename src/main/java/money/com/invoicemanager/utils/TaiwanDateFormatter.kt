/*
 * Formats epoch seconds as month, day and 24-hour time in the Taiwan locale, using the default
 * time zone.
 */
package money.com.invoicemanager.utils

import java.text.SimpleDateFormat
import java.util.Locale

object TaiwanDateFormatter {
    fun formatSeconds(second: Long): String {
        val date = java.util.Date(second * 1000)
        val sdf = SimpleDateFormat("MM月dd日 HH:mm", Locale.TAIWAN)
        return sdf.format(date)
    }
}
