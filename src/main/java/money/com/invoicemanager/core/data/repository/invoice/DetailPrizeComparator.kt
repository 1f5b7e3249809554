package money.com.invoicemanager.core.data.repository.invoice

import app.invoice2.DetailItemResource
import money.com.invoicemanager.core.common.InvoicePrizeType

// Orders items by prize value, highest first; unknown types count as 0.
internal class DetailPrizeComparator : Comparator<DetailItemResource> {
    /**
     * o2 is compared before o1 so larger prize values sort first; a null type is looked up as an
     * empty string.
     */
    override fun compare(
        o1: DetailItemResource,
        o2: DetailItemResource,
    ): Int = compareValues(
        InvoicePrizeType.fromString(o2.type ?: "")?.prizeValue ?: 0,
        InvoicePrizeType.fromString(o1.type ?: "")?.prizeValue ?: 0,
    )
}
