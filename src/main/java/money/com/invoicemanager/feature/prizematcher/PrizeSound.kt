/*
 * Lists the prize sounds. Each one pairs a raw resource from PrizeSoundRes with a PrizeSoundType
 * and an IntRange that defaults to 0..0.
 */
package money.com.invoicemanager.feature.prizematcher

//region enum class PrizeSound(raw, type, range)
enum class PrizeSound constructor(val raw: Int, val type: PrizeSoundType, val range: IntRange = 0..0) {
    /**
     * The ten Num entries, one per digit, keep the default 0..0 range.
     */
    Num0(PrizeSoundRes.num0, PrizeSoundType.Num),
    Num1(PrizeSoundRes.num1, PrizeSoundType.Num),
    Num2(PrizeSoundRes.num2, PrizeSoundType.Num),
    Num3(PrizeSoundRes.num3, PrizeSoundType.Num),
    Num4(PrizeSoundRes.num4, PrizeSoundType.Num),
    Num5(PrizeSoundRes.num5, PrizeSoundType.Num),
    Num6(PrizeSoundRes.num6, PrizeSoundType.Num),
    Num7(PrizeSoundRes.num7, PrizeSoundType.Num),
    Num8(PrizeSoundRes.num8, PrizeSoundType.Num),
    Num9(PrizeSoundRes.num9, PrizeSoundType.Num),
    /**
     * The two NotWinning ranges cover 1..100 with no gap or overlap: 60 falls only in NotWinning1,
     * and 61 falls only in NotWinning2.
     */
    NotWinning1(PrizeSoundRes.notWinning1, PrizeSoundType.NotWinning, 1..60),
    NotWinning2(PrizeSoundRes.notWinning2, PrizeSoundType.NotWinning, 61..100),
    Winning(PrizeSoundRes.winning, PrizeSoundType.Winning)
}
//endregion
