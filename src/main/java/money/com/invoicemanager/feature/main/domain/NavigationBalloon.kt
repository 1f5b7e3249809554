/*
 * Lists the two tabs that get a tutorial balloon and gives, for each one, the tab it points at and
 * its localized title and subtitle.
 */
package money.com.invoicemanager.feature.main.domain

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import money.com.invoicemanager.feature.main.StringRes

enum class NavigationBalloon {
    TabActivity,
    TabPrizeMatch;

    val tab: IMTab
        get() = when (this) {
            TabActivity -> IMTab.Activity
            TabPrizeMatch -> IMTab.PrizeMatch
        }

    val tooltipMainTitle: String
        /**
         * The getter is composable because stringResource reads resources from the current
         * composition, so this can only be read inside a composable.
         */
        @Composable
        get() = stringResource(
            when (this) {
                TabPrizeMatch -> StringRes.tooltipPrizeMatchTitle
                TabActivity -> StringRes.tooltipActivityTitle
            }
        )

    val tooltipSubTitle: String
        @Composable
        get() = stringResource(
            when (this) {
                TabPrizeMatch -> StringRes.tooltipPrizeMatchSubtitle
                TabActivity -> StringRes.tooltipActivitySubtitle
            }
        )
}
