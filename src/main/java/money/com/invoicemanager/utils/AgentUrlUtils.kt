/*
 * Adds agent and os query parameters to links whose host matches one of two listed sites, and
 * checks URLs for a gift-card mission path or a top-window flag. The Uri functions do the work,
 * and the string variants parse, delegate and turn the result back into text. The plain variants
 * write fixed values, while the versioned ones append the app version name and the SDK level.
 */
package money.com.invoicemanager.utils

import android.content.Context
import android.net.Uri
import android.os.Build
import app.util.replaceQueryParameter

object AgentUrlUtils {
    @JvmStatic
    fun addAgentOs(uri: Uri): Uri {
        // Relative or opaque URIs that have no host are returned unchanged.
        if (uri.host == null) {
            return uri
        }

        val whiteListedHosts = arrayOf(
            "https://www.zentetec.com.tw",
            "https://www.cinvoice.tw",
        )

        return if (whiteListedHosts.any { ("." + Uri.parse(it).host).endsWith("." + uri.host, ignoreCase = true) }) {
            var newUri = uri
            newUri = newUri.replaceQueryParameter("agent", "ebarcode")
            newUri = newUri.replaceQueryParameter("os", "android")
            newUri
        } else uri
    }

    @JvmStatic
    fun addAgentOsToString(url: String): String {
        val uri = Uri.parse(url)
        return addAgentOs(uri).toString()
    }

    @JvmStatic
    fun addAgentOsWithVersion(context: Context, uri: Uri): Uri {
        if (uri.host == null) {
            return uri
        }

        val whiteListedHosts = arrayOf(
            "https://www.zentetec.com.tw",
            "https://www.cinvoice.tw",
        )

        return if (whiteListedHosts.any { ("." + Uri.parse(it).host).endsWith("." + uri.host, ignoreCase = true) }) {
            var newUri = uri
            val agent =  "ebarcode/${AppUtils.getAppVersionName(context)}"
            newUri = newUri.replaceQueryParameter("agent", agent)
            // Example: on API level 34 this yields android/34.
            val os = "android/${Build.VERSION.SDK_INT}"
            newUri = newUri.replaceQueryParameter("os", os)
            newUri
        } else uri
    }

    @JvmStatic
    fun addAgentOsWithVersionToString(context: Context, url: String): String {
        val uri = Uri.parse(url)
        return addAgentOsWithVersion(context, uri).toString()
    }

    @JvmStatic
    fun isGiftCardMissionUrl(url: String?): Boolean {
        return if (url == null) {
            false
        } else {
            val uri = Uri.parse(url)
            if (uri.isHierarchical) {
                // This is a substring match, so any path containing the segment counts, such as
                // /a/gift-card-mission/1.
                return uri.path?.contains("/gift-card-mission")?: false
            }
            return false
        }
    }

    @JvmStatic
    fun isTopWindowUrl(url: String?): Boolean {
        return if (url == null) {
            false
        } else {
            val uri = Uri.parse(url)
            if (uri.isHierarchical) {
                // True only for an exact _t value of _top; a missing parameter gives null and so
                // false.
                return uri.getQueryParameter("_t") == "_top"
            }
            return false
        }
    }
}
