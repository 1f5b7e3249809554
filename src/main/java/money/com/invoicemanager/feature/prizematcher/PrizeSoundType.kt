/*
 * Priority for each sound category, used both when loading and when playing.
 */
package money.com.invoicemanager.feature.prizematcher

enum class PrizeSoundType(val priority: Int) {
    Num(1), NotWinning(2), Winning(2);
}
