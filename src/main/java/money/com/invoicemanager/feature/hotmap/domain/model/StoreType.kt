/*
 * Describes a store type by key, display name and optional on- and off-state icon URLs; the
 * companion's all entry has type "all" and no icons.
 */
package money.com.invoicemanager.feature.hotmap.domain.model

data class StoreType(
    val type: String,
    val displayName: String,
    val onStateIconUrl: String?,
    val offStateIconUrl: String?,
) {
    companion object {
        val all = StoreType(
            type = "all",
            displayName = "All",
            onStateIconUrl = null,
            offStateIconUrl = null
        )
    }
}
