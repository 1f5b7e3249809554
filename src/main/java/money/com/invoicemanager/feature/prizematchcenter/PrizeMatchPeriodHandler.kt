/*
 * Converts a list of period strings into a match-period change on the prize matcher view model.
 */
package money.com.invoicemanager.feature.prizematchcenter

import money.com.invoicemanager.feature.prizematcher.MatchPeriodState
import money.com.invoicemanager.feature.prizematcher.PrizeMatcherAction
import money.com.invoicemanager.feature.prizematcher.PrizeMatcherViewModel

internal class PrizeMatchPeriodHandler(
    private val prizeMatcherViewModel: PrizeMatcherViewModel
) : (List<String>) -> Unit {
    override fun invoke(resultList: List<String>) {
        // Any other size, including an empty list, sends no action and leaves the period as it
        // was.
        when {
            // A list of two entries clears the choice by setting the period to Unset.
            resultList.size == 2 -> {
                prizeMatcherViewModel.onAction(
                    PrizeMatcherAction.ChangeMatchPrizePeriod(
                        matchPrizePeriod = MatchPeriodState.Unset
                    )
                )
            }

            // A list of one entry selects that period, so a list holding only p becomes OneOf(p).
            resultList.size == 1 -> {
                prizeMatcherViewModel.onAction(
                    PrizeMatcherAction.ChangeMatchPrizePeriod(
                        matchPrizePeriod = MatchPeriodState.OneOf(
                            period = resultList.single()
                        )
                    )
                )
            }
        }
    }
}
