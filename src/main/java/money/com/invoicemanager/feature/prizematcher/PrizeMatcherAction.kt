/*
 * Inputs the prize matcher handles: clear, delete, digit press and period change; delete and digit
 * presses carry the current value so the next value can be derived from it.
 */
package money.com.invoicemanager.feature.prizematcher

sealed class PrizeMatcherAction {

    object PressClear : PrizeMatcherAction()

    data class PressDelete(val oldValue: String) : PrizeMatcherAction()

    data class PressNumber(val number: Int, val oldValue: String) : PrizeMatcherAction()

    data class ChangeMatchPrizePeriod(
        val matchPrizePeriod: MatchPeriodState
    ) : PrizeMatcherAction()
}
