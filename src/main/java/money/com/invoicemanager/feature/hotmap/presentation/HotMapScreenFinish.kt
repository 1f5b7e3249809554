/*
 * Closes the hot map screen by finishing the given activity.
 */
package money.com.invoicemanager.feature.hotmap.presentation

fun finishHotMapActivity(activity: HotMapActivity) {
    activity.finish()
}
