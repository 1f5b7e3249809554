package money.com.invoicemanager.feature.main

import money.com.invoicemanager.R

/** String resources of the main screen: tab names and the first-run tab tooltips. */
object StringRes {
    val tabHome = R.string.tab_home
    val tabActivity = R.string.tab_activity
    val tabCardCarrier = R.string.tab_card_carrier
    val tabPrizeMatch = R.string.tab_prize_match
    val tabInvoice = R.string.tab_invoice
    val tabMine = R.string.tab_mine
    val tooltipActivityTitle = R.string.tooltip_activity_title
    val tooltipActivitySubtitle = R.string.tooltip_activity_subtitle
    val tooltipPrizeMatchTitle = R.string.tooltip_prize_match_title
    val tooltipPrizeMatchSubtitle = R.string.tooltip_prize_match_subtitle
}
