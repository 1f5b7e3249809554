package resources

import money.com.invoicemanager.R

/**
 * String resource ids for the period text pieces (year and month suffixes).
 */
object LocalStringResources {
    val year = R.string.year
    val month = R.string.month
}
