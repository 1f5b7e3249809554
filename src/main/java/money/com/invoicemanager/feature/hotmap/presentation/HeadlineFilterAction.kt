/*
 * Applies a fixed headline, given at construction, to a headline-selected topic state by having
 * that state select its current display for it.
 */
package money.com.invoicemanager.feature.hotmap.presentation

import money.com.invoicemanager.feature.hotmap.domain.model.HotTopicState

internal class HeadlineFilterAction(private val lockedHeadline: String) {
    suspend operator fun invoke(state: HotTopicState.SourceBackedState.HeadlineSelectedState) {
        "trying to filter with lockedHeadline: $lockedHeadline"
        state.selectCurrentDisplay(lockedHeadline)
    }
}
