/*
 * Turns a deep link string into a link type, then into a navigator, inside runCatching so that
 * exceptions from the parser or the factory come back as failures instead of being thrown.
 */
package money.com.invoicemanager.core.navigation

class DeepLinkHandler(
    private val navigatorFactory: NavigatorFactory,
    private val linkTypeParser: LinkTypeParser
) {
    /**
     * Returns true only when both parsing and navigator creation succeed, and never navigates.
     */
    fun canHandleDeepLink(deepLink: String): Boolean {
        return runCatching {
            val linkType = linkTypeParser.parse(deepLink)
            navigatorFactory.createNavigator(linkType)
        }.onFailure {
            "canHandleDeepLink: false. ($deepLink)"
        }.isSuccess
    }

    /**
     * An exception thrown inside navigate is also caught and returned as a failed Result.
     */
    fun handleDeepLink(deepLink: String): Result<Unit> {
        return runCatching {
            val linkType = linkTypeParser.parse(deepLink)
            val navigator = navigatorFactory.createNavigator(linkType)
            navigator.navigate(linkType)
        }.onFailure {
            "failed to handle deeplink. ($deepLink)"
        }
    }
}
