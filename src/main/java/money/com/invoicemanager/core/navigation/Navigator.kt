/*
 * Carries out navigation to the destination a link type describes.
 */
package money.com.invoicemanager.core.navigation

interface Navigator {
    fun navigate(linkType: LinkType)
}
