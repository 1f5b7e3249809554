package money.com.invoicemanager.feature.prizematcher

import money.com.invoicemanager.R

/**
 * The raw sounds of the prize matcher: one per digit, two no-win sounds and the winning sound.
 */
object PrizeSoundRes {
    val num0: Int = R.raw.prize_matcher_num0
    val num1: Int = R.raw.prize_matcher_num1
    val num2: Int = R.raw.prize_matcher_num2
    val num3: Int = R.raw.prize_matcher_num3
    val num4: Int = R.raw.prize_matcher_num4
    val num5: Int = R.raw.prize_matcher_num5
    val num6: Int = R.raw.prize_matcher_num6
    val num7: Int = R.raw.prize_matcher_num7
    val num8: Int = R.raw.prize_matcher_num8
    val num9: Int = R.raw.prize_matcher_num9
    val notWinning1: Int = R.raw.prize_matcher_not_winning1
    val notWinning2: Int = R.raw.prize_matcher_not_winning2
    val winning: Int = R.raw.prize_matcher_winning
}
