package money.com.invoicemanager.core.data.repository.invoice

import app.invoice2.CellItemResource
import money.com.invoicemanager.core.common.InvoicePrizeType

// Orders items by prize value, highest first; unknown types count as 0.
internal class CellPrizeComparator : Comparator<CellItemResource> {
    /**
     * o2 is compared before o1 so larger prize values sort first; a null type is looked up as an
     * empty string.
     */
    override fun compare(
        o1: CellItemResource,
        o2: CellItemResource,
    ): Int = compareValues(
        InvoicePrizeType.fromString(o2.type ?: "")?.prizeValue ?: 0,
        InvoicePrizeType.fromString(o1.type ?: "")?.prizeValue ?: 0,
    )
}
