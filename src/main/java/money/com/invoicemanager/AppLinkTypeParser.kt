/*
 * Turns a deep-link string into an AppLinkType. parse checks that the URI is hierarchical and on
 * the allowed host, reads its query into a DeepLinkQueryMap, then picks a parser from
 * queryMapParsers by the lowercased LinkType value. Each private parser reads only the keys its
 * target needs. Failed checks in parse throw MalformedDeeplinkException.
 */
package money.com.invoicemanager

import android.net.Uri
import androidx.compose.ui.text.intl.Locale
import androidx.compose.ui.text.toLowerCase
import money.com.invoicemanager.core.navigation.LinkType
import money.com.invoicemanager.core.navigation.LinkTypeParser

class AppLinkTypeParser : LinkTypeParser {

    private val baseUri = Uri.parse("https://www.deeplink-host.example")
    /**
     * Keys must be lowercase to be reachable, because parse lowercases the LinkType value before
     * lookup. A key and its target type need not share a name: "gcm" builds CylaRio and "transfer"
     * builds BindBank.
     */
    private val queryMapParsers: Map<String, (DeepLinkQueryMap) -> AppLinkType> = mapOf(
        "main" to ::parseMainQueryMap,
        "map".withUnimplementedParser(),
        "notification" to ::parseNotificationQueryMap,
        "gcm" to ::parseCylaRioQueryMap,
        "transfer" to ::parseBindBankQueryMap,
        "garden".withUnimplementedParser(),
        "task" to ::parseTaskBoardQueryMap,
        "url" to ::parseWebViewQueryMap,
        "external" to ::parseExternalLinkQueryMap,
    )

    override fun parse(deepLink: String): LinkType {
        val parsedUri = Uri.parse(deepLink)
        if (!parsedUri.isHierarchical)
            throw MalformedDeeplinkException("deeplink is not hierarchical. ($deepLink)")
        // Only the exact host of baseUri is accepted. Scheme and path are not checked here, so any
        // scheme on that host passes.
        if (parsedUri.host != baseUri.host) {
            throw MalformedDeeplinkException("deeplink host is not allowed. (${parsedUri.host})")
        }
        val queryMap = DeepLinkQueryMap(parsedUri.queryMap())
        val linkType =
            queryMap.get("LinkType")
                ?: throw MalformedDeeplinkException("Missing linkType query on $deepLink.")
        // LinkType=Main resolves to "main" here. A value with no entry in the map throws.
        val parser = queryMapParsers[linkType.toLowerCase(Locale.current)]
            ?: throw MalformedDeeplinkException("Unknown linkType: $linkType, url: $deepLink.")

        return parser.invoke(queryMap)
    }

    private fun parseWebViewQueryMap(queryMap: DeepLinkQueryMap): AppLinkType.WebView {
        val link = queryMap.getRequired("link")
        val title = queryMap.get("title")
        return AppLinkType.WebView(link, title)
    }

    private fun parseExternalLinkQueryMap(queryMap: DeepLinkQueryMap): AppLinkType.ExternalLink {
        val link = queryMap.getRequired("link")
        return AppLinkType.ExternalLink(link)
    }

    private fun parseCylaRioQueryMap(queryMap: DeepLinkQueryMap): AppLinkType.CylaRio {
        val url = queryMap.getRequired("url")
        return AppLinkType.CylaRio(url)
    }

    /**
     * An id that is absent or not an integer becomes null instead of failing, and a missing or
     * unknown tabName yields Main.Unspecified. For example,
     * tabName=carrier&pageName=news&articleId=7 gives Carrier("news", "7"), with articleId kept as
     * text.
     */
    private fun parseMainQueryMap(queryMap: DeepLinkQueryMap): AppLinkType.Main {
        val tabName = queryMap.get("tabName")
        val pageName = queryMap.get("pageName")
        val id = queryMap.get("id")?.toIntOrNull()
        val articleId = queryMap.get("articleId")
        return when (tabName) {
            "barcode" -> AppLinkType.Main.Barcode(pageName)
            "task" -> AppLinkType.Main.Task(id)
            "carrier" -> AppLinkType.Main.Carrier(pageName, articleId)
            "checking" -> AppLinkType.Main.Checking(pageName)
            "setting" -> AppLinkType.Main.Setting(pageName)
            else -> AppLinkType.Main.Unspecified
        }
    }

    private fun parseNotificationQueryMap(queryMap: DeepLinkQueryMap): AppLinkType.Notification {
        val id = queryMap.get("id")?.toIntOrNull()
        return AppLinkType.Notification(id)
    }

    /**
     * The query map is not read, so every "transfer" link yields the same BindBank value.
     */
    private fun parseBindBankQueryMap(queryMap: DeepLinkQueryMap): AppLinkType.BindBank =
        AppLinkType.BindBank

    private fun parseTaskBoardQueryMap(queryMap: DeepLinkQueryMap): AppLinkType.TaskBoard {
        val id = queryMap.get("id")?.toIntOrNull()
        return AppLinkType.TaskBoard(id)
    }

    private fun String.withUnimplementedParser(): Pair<String, (DeepLinkQueryMap) -> AppLinkType> =
        this to { _: DeepLinkQueryMap -> failUnimplemented(this) }

    private fun failUnimplemented(linkType: String): Nothing =
        TODO("linkType: $linkType")
}
