package strings

import money.com.invoicemanager.R

/** String resources shared by several screens. */
object CommonStrings {
    val privacyAlertNotice = R.string.privacy_alert_notice
    val privacyAlertMessage = R.string.privacy_alert_message
    val month = R.string.month
    val date = R.string.day
}
