/*
 * Formats dates for the scan screen: a compact Republic of China year period code, and a localized
 * full date and two-month period label built from string resources.
 */
package money.com.invoicemanager.feature.scan

import money.com.invoicemanager.R

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import java.time.LocalDate

internal fun LocalDate.toTaiwanPeriodString(): String {
    val rocYear = this.year - 1911
    val checkMonth = this.monthValue % 2
    var pickedMonth: Int = this.monthValue
    // Periods pair an odd month with the next even month and are keyed by the even one, so 2024-03
    // gives year 113 and month 4, returning "11304", while 2024-12 stays "11312".
    if (checkMonth == 1) {
        pickedMonth++
    }
    return StringBuilder().append(rocYear).append(if(pickedMonth < 10) "0$pickedMonth" else pickedMonth.toString()).toString()
}

@Composable
internal fun LocalDate.getDateText(): String {
    return StringBuilder()
        .append(this.year).append(stringResource(R.string.year))
        .append(this.monthValue).append(stringResource(R.string.month))
        .append(this.dayOfMonth).append(stringResource(R.string.day))
        .toString()
}

@Composable
internal fun LocalDate.getDecorativePeriodText(): String {
    // An odd month starts its pair and an even month ends it, so March and April both read "3-4"
    // followed by the month string.
    return when (this.monthValue % 2) {
        1 -> StringBuilder().append(this.monthValue).append("-")
            .append(this.monthValue + 1).append(stringResource(R.string.month)).toString()

        else -> StringBuilder().append(this.monthValue - 1).append("-")
            .append(this.monthValue).append(stringResource(R.string.month)).toString()
    }
}
