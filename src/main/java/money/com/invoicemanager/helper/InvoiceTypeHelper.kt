package money.com.invoicemanager.helper

import money.com.invoicemanager.R
import money.com.invoicemanager.core.common.InvoicePrizeType

/**
 * Images and sounds keyed by an invoice's prize type (the numeric text stored in Item.type and
 * Invoice.type, e.g. "0" not won, "1" first prize). A missing or unknown type shows as not won.
 */
object InvoiceTypeHelper {
    /** The result sounds of the automatic prize check, loaded up front. */
    @JvmField
    val autoCheckSounds: IntArray = intArrayOf(R.raw.autocheck_no, R.raw.autocheck_yes)

    private fun prizeType(type: String?): InvoicePrizeType =
        type?.let { InvoicePrizeType.fromString(it) } ?: InvoicePrizeType.NotWon

    /** The prize icon of the invoice lists and result dialogs. */
    @JvmStatic
    fun getIconForType(type: String?): Int = prizeType(type).invoiceIcon

    /** The scene image behind a prize result: one for a won prize, one otherwise. */
    @JvmStatic
    fun backgroundRes(type: String?): Int = prizeType(type).centerImageRes
}
