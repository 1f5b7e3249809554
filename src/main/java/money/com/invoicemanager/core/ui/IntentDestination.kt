/*
 * Lists two intent destinations, SETTING and CHANNEL, with no attached values.
 */
package money.com.invoicemanager.core.ui

internal enum class IntentDestination {
    SETTING,
    CHANNEL,
}
