/*
 * Parses a raw deep link string into a typed link destination.
 */
package money.com.invoicemanager.core.navigation

interface LinkTypeParser {
    fun parse(deepLink: String): LinkType
}
