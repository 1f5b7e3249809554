/*
 * Pairs each of three content kinds with page index 0, 1 or 2 and a text id.
 */
package money.com.invoicemanager.feature.prizematchcenter

internal enum class ContentType(val page: Int, val textResId: Int) {
    Scan(0, ContentLabels.scanText),
    Number(1, ContentLabels.numberText),
    Matcher(2, ContentLabels.matcherText)
}
