package money.com.invoicemanager.feature.prizematcher

import money.com.invoicemanager.R

/** String resource ids of the prize matcher's dialogs. */
object PrizeStrings {
    val matchAlertTitle = R.string.prize_match_alert_title
    val confirm = R.string.confirm
}
