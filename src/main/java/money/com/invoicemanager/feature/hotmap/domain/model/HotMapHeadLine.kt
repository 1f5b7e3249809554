/*
 * Headline text with an icon URL that can be rewritten to name a store type; EMPTY is the blank
 * instance.
 */
package money.com.invoicemanager.feature.hotmap.domain.model

data class HotMapHeadLine(val value: String, val iconUrl: String) {

    companion object {
        val EMPTY = HotMapHeadLine("", "")
    }

    fun applyStoreType(context: HotTopicHeadlineContext, storeType: StoreType?): HotMapHeadLine {
        if (storeType == null) return this

        // With a null store type or no replacement string, the headline comes back unchanged, so
        // appendingText is only added when a rewrite happens.
        val replacement = context.replacementStrings.firstOrNull() ?: return this
        var newValue = value

        context.replacingStrings.forEach {
            // Case-insensitive: "hot X" with replacing string "X", display name "Cafe" and
            // replacement " shop" becomes "hot Cafe shop".
            newValue = newValue.replace(it, storeType.displayName + replacement, true)
        }

        return this.copy(value = newValue + context.appendingText)
    }
}
