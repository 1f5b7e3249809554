/*
 * Holds hot items grouped by headline plus the known store types, and derives a flat item list and
 * a per-store-type grouping, each computed once on first access and then reused.
 */
package money.com.invoicemanager.feature.hotmap.domain.model

import money.com.invoicemanager.feature.hotmap.domain.HotItem

data class HotTopicSource(
    val headLines: List<HotMapHeadLine>,
    val allStoreTypes: List<StoreType>,
    val itemsByHeadLines: Map<HotMapHeadLine, List<HotItem>>,
    val topicHeadlineContext: HotTopicHeadlineContext,
) {
    val allItems by lazy { itemsByHeadLines.values.flatten() }

    // Items grouped by their matching store type; items without a known store type are left out.
    val itemsByStoreType by lazy {
        // An item with a null tag also maps to a null key and is dropped.
        allItems.groupBy { item -> allStoreTypes.firstOrNull { it.type == item.tag?.storeType } }
            .filterKeys { it != null }.mapKeys { (t, _) -> t!! }
    }

    enum class RequestType {
        Home, Map;

        fun getIdentifier() = when (this) {
            Home -> "home"
            Map -> "map"
        }
    }

    enum class TargetState {
        Board, MapStates
    }
}
