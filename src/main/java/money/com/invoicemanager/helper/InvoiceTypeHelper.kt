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

    /**
     * The sounds the Home tab's tree plays at random when tapped. No sound of its own is in the
     * resources, so the lucky number is spoken with the prize matcher's digit sounds.
     */
    @JvmField
    val luckyNumberSounds: IntArray = intArrayOf(
        R.raw.prize_matcher_num0, R.raw.prize_matcher_num1, R.raw.prize_matcher_num2,
        R.raw.prize_matcher_num3, R.raw.prize_matcher_num4, R.raw.prize_matcher_num5,
        R.raw.prize_matcher_num6, R.raw.prize_matcher_num7, R.raw.prize_matcher_num8,
        R.raw.prize_matcher_num9
    )

    /** The digit sounds 0-9 of helper.PrizeSoundPlayer (playByNumber). */
    @JvmField
    val numberSounds: IntArray = luckyNumberSounds

    /** Loaded first by helper.PrizeSoundPlayer: the won / not-won sounds of a prize result. */
    @JvmField
    val primaryNumberSounds: IntArray = intArrayOf(R.raw.prize_yes1, R.raw.prize_no1)

    /** The prize matcher's result sounds, also loaded by helper.PrizeSoundPlayer. */
    @JvmField
    val invoiceSounds: IntArray = intArrayOf(
        R.raw.prize_matcher_winning, R.raw.prize_matcher_not_winning1, R.raw.prize_matcher_not_winning2
    )

    /** Spoken Chinese numerals: none are in the resources. */
    @JvmField
    val chineseNumberSounds: IntArray = intArrayOf()

    @JvmStatic
    fun getSoundByNumber(number: Int): Int = numberSounds[number]

    /** The sound of a prize result by its prize type text: the won sound for a prize, else not won. */
    @JvmStatic
    fun getSoundByName(type: String?): Int = when (prizeType(type)) {
        is InvoicePrizeType.Normal, is InvoicePrizeType.Cloud -> R.raw.prize_yes1
        else -> R.raw.prize_no1
    }

    private fun prizeType(type: String?): InvoicePrizeType =
        type?.let { InvoicePrizeType.fromString(it) } ?: InvoicePrizeType.NotWon

    /** The prize icon of the invoice lists and result dialogs. */
    @JvmStatic
    fun getIconForType(type: String?): Int = prizeType(type).invoiceIcon

    /** The scene image behind a prize result: one for a won prize, one otherwise. */
    @JvmStatic
    fun backgroundRes(type: String?): Int = prizeType(type).centerImageRes
}
