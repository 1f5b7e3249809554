/*
 * Picks the navigator that handles a given link type destination.
 */
package money.com.invoicemanager.core.navigation

interface NavigatorFactory {
    fun createNavigator(linkType: LinkType): Navigator
}
