/*
 * Formats invoice period codes for Compose screens and pads small numbers to two digits.
 */
package money.com.invoicemanager.treegrowthrecord

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import resources.LocalStringResources

@Composable
internal fun String.getDecorativePeriodText(): String {
    // Expects a three-digit Taiwan year followed by a two-digit end month. For example, "11304"
    // yields "113", the year text, "03-04", then the month text.
    if (this.length == 5) {
        val yearOfTaiwan = this.substring(0, 3)
        val periodStr = this.substring(3, 5).toInt()
        return StringBuilder(yearOfTaiwan)
            .append(stringResource(LocalStringResources.year))
            .append((periodStr - 1).padTwoDigits())
            .append("-")
            .append(periodStr.padTwoDigits())
            .append(stringResource(LocalStringResources.month))
            .toString()
    }
    // Any other length throws here, and a non-numeric month throws NumberFormatException from
    // toInt.
    throw IllegalArgumentException("Invalid period with $this")
}

// e.g. 7 -> "07"
fun Int.padTwoDigits(): String {
    return if (this < 10) "0$this" else this.toString()
}
