/*
 * Holds locally stored preference values as one immutable snapshot. Every field has a default, so
 * PrefsData() can be built with no arguments. Because all fields are val, changes produce a new
 * instance, for example with copy.
 */
package app.model2

data class PrefsData(
    val androidAdvertisingId: String? = null,
    val hasDeterminedShowingNavigationBalloon: Boolean = false,
    val hasShownNavigationBalloon: Boolean = false,
    val isNeverShowNotificationRequestDialog: Boolean = false,
    val isShownTaskAreaShowCase: Boolean = false,
    val isShownTaskContentShowCase: Boolean = false,
    val jsonMemberCards: String? = null,
    val lastCheckWinningInvoicePeriod: String? = null,
    val lastMemberCardModifiedTimeInSec: Long = 0,
    val lastRemindKeepTheInvoiceTimeInMillis: Long = 0,
    val lastShownReviewDialogTimeInSec: Long = 0,
    val lastSyncNotificationReadMapTimeInSec: Long = 0,
    val notificationReadMap: Map<Int, Boolean> = mapOf(),
    val soundEnabled: Boolean = true,
    val taskBehaviorLogMap: Map<String, String> = mapOf(),
    val totalNewInvoice: Int = 0,
    val uuid: String? = null,
    val versionName: String = "0",
)
