/*
 * Formatting helpers for the prize screen. A five-character period turns into a localized year
 * label with a two-month span, and an eight-character prize number turns into text whose last
 * three characters take a suffix color and the rest take a tier color. Both check exact lengths
 * and throw IllegalArgumentException otherwise. Super-special numbers reuse the special styling.
 */
package money.com.invoicemanager.feature.prizematcher

import androidx.compose.runtime.Composable
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.res.stringResource
import money.com.invoicemanager.R
import money.com.invoicemanager.core.designsystem.IMColorPalette

@Composable
internal fun String.getDecorativePeriodText(): String {
    require(this.length == 5) {
        "Invalid period with $this"
    }
    // Example: "11204" gives the prefix "112" and the month 4, which renders as "112" plus the
    // year text, then " 03/04" plus the month text. A non-numeric suffix throws
    // NumberFormatException.
    val preString = this.substring(0, 3)
    val sufString = this.substring(3, 5).toInt()

    return "${preString}${stringResource(R.string.year)} ${(sufString - 1).padTwoDigits()}/${
        sufString.padTwoDigits()
    }${stringResource(R.string.month)}"
}

@Composable
internal fun String.getFirstPrizeAnnotatedString(): AnnotatedString {
    return buildAnnotatedString {
        require(this@getFirstPrizeAnnotatedString.length == 8) {
            "Invalid prize number with ${this@getFirstPrizeAnnotatedString}"
        }
        append(this@getFirstPrizeAnnotatedString)
        // Example: for "12345678" the length minus 3 is 5, so "12345" gets the first-prize color
        // and "678" gets the suffix color.
        addStyle(
            SpanStyle(color = IMColorPalette.firstPrizeColor()),
            0,
            this@getFirstPrizeAnnotatedString.length - 3
        )
        addStyle(
            SpanStyle(color = IMColorPalette.prizeSuffixColor()),
            this@getFirstPrizeAnnotatedString.length - 3,
            this@getFirstPrizeAnnotatedString.length
        )
    }
}

@Composable
internal fun String.getSpecialPrizeAnnotatedString(): AnnotatedString {
    return buildAnnotatedString {
        require(this@getSpecialPrizeAnnotatedString.length == 8) {
            "Invalid prize number with ${this@getSpecialPrizeAnnotatedString}"
        }
        append(this@getSpecialPrizeAnnotatedString)
        addStyle(
            SpanStyle(color = IMColorPalette.specialPrizeColor()),
            0,
            this@getSpecialPrizeAnnotatedString.length - 3
        )
        addStyle(
            SpanStyle(color = IMColorPalette.prizeSuffixColor()),
            this@getSpecialPrizeAnnotatedString.length - 3,
            this@getSpecialPrizeAnnotatedString.length
        )
    }
}

@Composable
internal fun String.getSuperSpecialPrizeAnnotatedString(): AnnotatedString = getSpecialPrizeAnnotatedString()

/**
 * Example: 3 gives "03" and 12 gives "12".
 */
internal fun Int.padTwoDigits(): String = if (this < 10) "0$this" else this.toString()
