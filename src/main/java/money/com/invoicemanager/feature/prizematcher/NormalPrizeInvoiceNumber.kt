/*
 * Holds one set of winning numbers by tier: a super-special, a special, and lists of first and
 * extra-six numbers.
 */
package money.com.invoicemanager.feature.prizematcher

data class NormalPrizeInvoiceNumber(
    val superSpecial: String,
    val special: String,
    val first: List<String>,
    val extraSix: List<String>
)
