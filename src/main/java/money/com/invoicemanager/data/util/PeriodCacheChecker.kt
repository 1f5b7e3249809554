/*
 * Contract asking whether a period has raw or parsed data cached.
 */
package money.com.invoicemanager.data.util

interface PeriodCacheChecker {
    fun hasCachedPeriod(period: String): Boolean
    fun hasParsedPeriod(period: String): Boolean
}
