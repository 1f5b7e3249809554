/*
 * Holds the state of a hot-topic screen that shows one headline at a time together with its items.
 * Board randomly moves between headlines and keeps the item pick for each headline in a cache, so
 * that swapping in a new source or reselecting a headline can show the same items again.
 * SourceBackedState keeps a source, a flat item list and one LazyHotShop per item. Its
 * HeadlineSelectedState variant shows a random headline, and its StoreFilteredState variant shows
 * the first headline with items filtered by store type. Every field is Compose snapshot state, so
 * composables that read it recompose when a method reassigns it.
 */
package money.com.invoicemanager.feature.hotmap.domain.model

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue

import money.com.invoicemanager.feature.hotmap.domain.HotItem

/**
 * Each subclass overrides equals and hashCode on its visible state, so two states with the same
 * content compare equal.
 */
sealed class HotTopicState {

    class Board(source: HotTopicSource?): HotTopicState() {

        /**
         * Starts as null, so the replaceSource call from init treats the constructor's source as
         * the first one and always shuffles.
         */
        var source by mutableStateOf<HotTopicSource?>(null)
            private set

        /**
         * Maps each headline to the items last picked for it, and is reassigned whole rather than
         * mutated in place.
         */
        private var currentRandomizedResultCache by mutableStateOf<Map<HotMapHeadLine, List<HotItem>>>(emptyMap())

        var currentDisplay by mutableStateOf<Pair<HotMapHeadLine, List<HotItem>>?>(null)
            private set

        fun shuffleCurrentDisplay(alwaysRandomize: Boolean = true) {

            KLog.d {
                "HotTopicState.Board.shuffleCurrentDisplay() called. [alwaysRandomize:${alwaysRandomize}]"
            }

            currentDisplay = getOrCreateRandomHeadlineDisplayListPair(currentDisplay, alwaysRandomize)
        }

        /**
         * Only headlines already present in the pick cache can be selected. A headline that was
         * never shown, or was pruned by replaceSource, leaves the display as it is, and so does an
         * unknown headline.
         */
        fun selectCurrentDisplay(headline: String) {

            val current = currentDisplay

            if (current?.first?.value == headline) {
                return
            }

            // Always selecting from randomized result cache.
            val selected = currentRandomizedResultCache.firstNotNullOfOrNull {
                if (it.key.value == headline) {
                    Pair(it.key, it.value)
                } else {
                    null
                }
            }

            KLog.d {
                "HotTopicState.Board.selectCurrentDisplay(). [selected != null : ${selected != null}]"
            }

            if (selected != null) {
                currentDisplay = selected
            }
        }

        // Keeps the still present items of the current display, fills up with the other items shuffled
        // and moves the first pinned item to the front.
        private fun List<HotItem>.pickDisplayItems(current: List<HotItem>?, maxSize: Int): List<HotItem> {
            val kept = current?.filter { this.contains(it) } ?: emptyList()
            val rest = this.toMutableList()
            rest.removeAll(kept)
            val picked = rest.shuffled().toMutableList()
            // Kept items go in front of the shuffled rest, up to maxSize. With maxSize 3, items
            // [a, b] and a currently shown, picked is [b] and a is inserted in front, giving [a,
            // b].
            picked.addAll(0, kept.take(maxSize))
            // Brings the first pinned item to the front, even from beyond the third position. For
            // example, [a, b, c, p] with p pinned becomes [p, a, b, c] and then [p, a, b].
            val pinned = picked.firstOrNull { it.isPinned }
            if (pinned != null && picked.remove(pinned)) {
                picked.add(0, pinned)
            }
            // The result is capped at three items whatever maxSize is, and an empty list stays
            // empty.
            return picked.take(3)
        }

        private fun getOrCreateRandomHeadlineDisplayListPair(
            currentDisplay: Pair<HotMapHeadLine, List<HotItem>>?,
            alwaysRandomize : Boolean
        ): Pair<HotMapHeadLine, List<HotItem>>? {

            val sources = source?.itemsByHeadLines ?: mapOf()

            val mutableSource = sources.toMutableMap()

            // The current headline is excluded so that a shuffle lands on a different one whenever
            // another exists.
            if (currentDisplay != null) {
                mutableSource.remove(currentDisplay.first)
            }

            // With headlines A and B and A shown, B is chosen. With only A, nothing remains, so A
            // is shown again. With no source and no current display, the result is null.
            val theOne = (mutableSource.toList()
                .randomOrNull()
                ?: currentDisplay) ?: return null

            val next = Pair<HotMapHeadLine, List<HotItem>>(
                theOne.first,
                theOne.second
            )

            // This local copy shadows the property, and it is written back in one assignment at
            // the end.
            var currentRandomizedResultCache = this.currentRandomizedResultCache.toMutableMap()

            // Items of the previous display that also appear in the new headline's list are kept
            // in front of the shuffled rest.
            val valueBlock: () -> List<HotItem> = {

                KLog.d {
                    "HotTopicState.Board.getOrCreateDisplayListPair() valueBlock called. alwaysRandomize:${alwaysRandomize}"
                }

                next.second.pickDisplayItems(
                    currentDisplay?.second,
                    maxSize = 3
                )
            }

            // alwaysRandomize recomputes and overwrites the pick for the headline. Otherwise an
            // existing cached pick is reused and only a missing one is computed.
            val exists = if (alwaysRandomize) {
                currentRandomizedResultCache[next.first] = valueBlock()
                currentRandomizedResultCache[next.first]
            } else {
                currentRandomizedResultCache.getOrPut(next.first, valueBlock)
            } ?: emptyList()

            this.currentRandomizedResultCache = currentRandomizedResultCache

            return Pair(next.first, exists)
        }

        fun replaceSource(source: HotTopicSource?) {

            val wasSourceSet = this.source != null
            // This relies on HotTopicSource equality, so an equal but different instance keeps the
            // whole cache.
            val isSame = this.source == source

            KLog.d {
                "HotTopicState.Board.replaceSource() called. [wasSourceSet:${wasSourceSet}, isSame: ${isSame}]"
            }

            // Only remove key relatively.
            if (!isSame) {
                // An entry survives only if its headline still exists and every cached item is in
                // that headline's new list; an empty pick (no data there) is picked anew. A null
                // source empties the cache.
                currentRandomizedResultCache = currentRandomizedResultCache.filter {
                    source?.itemsByHeadLines?.any { (key, value) ->
                        it.key == key && it.value.isNotEmpty() && it.value.all { lhsItem ->
                            // Items are compared without their distance.
                            value.any { rhsItem -> lhsItem.copy(distanceInMeter = 0.0) == rhsItem.copy(distanceInMeter = 0.0) }
                        }
                    } ?: false
                }

                KLog.d {
                    "HotTopicState.Board.replaceSource() called. [currentRandomizedResultCache count:${currentRandomizedResultCache.size}]"
                }
            }

            this.source = source

            // A null display looks up the null key, finds nothing and counts as invalid, so the
            // first call (from init) and a pruned headline both trigger a shuffle.
            val isPreviousDisplayStillValid = currentDisplay?.first.let {
                currentRandomizedResultCache[it] != null
            }

            if (!wasSourceSet || !isPreviousDisplayStillValid) {

                KLog.d {
                    "HotTopicState.Board.replaceSource() called. [Will shuffleCurrentDisplay. wasSourceSet:${wasSourceSet}, isPreviousDisplayStillValid:${isPreviousDisplayStillValid}]"
                }

                // Passing false reuses a pick that survived pruning instead of reshuffling its
                // items. Because the shuffle excludes the current headline, an invalid display
                // moves to another headline when one exists.
                shuffleCurrentDisplay(alwaysRandomize = false)
            }
        }

        /**
         * Only the source and the visible display take part, and the pick cache is ignored.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Board) return false

            if (source != other.source) return false
            if (currentDisplay != other.currentDisplay) return false

            return true
        }

        override fun hashCode(): Int {
            var result = source?.hashCode() ?: 0
            result = 31 * result + (currentDisplay?.hashCode() ?: 0)
            return result
        }

        /**
         * Placed after the property declarations so that they are initialized before replaceSource
         * reads and writes them.
         */
        init {
            replaceSource(source)
        }
    }

    sealed class SourceBackedState: HotTopicState() {

        /**
         * Called once per item of the source on every updateSource, so each update creates fresh
         * LazyHotShop instances.
         */
        abstract val factory: (HotItem) -> LazyHotShop

        var source by mutableStateOf<HotTopicSource?>(null)
            protected set

        private var lazyShops by mutableStateOf<List<Pair<HotItem, LazyHotShop>>>(emptyList())

        var items by mutableStateOf<List<HotItem>>(emptyList())
            protected set

        var currentDisplay by mutableStateOf<Pair<HotMapHeadLine, List<HotItem>>?>(null)
            protected set

        var storeType by mutableStateOf(value = StoreType.all)
            protected set

        /**
         * With a specific store type, the headline is adapted through applyStoreType. It is null
         * when the source has no topicHeadlineContext or nothing is displayed.
         */
        fun getCurrentTopic() = if (storeType == StoreType.all) {
            currentDisplay?.first
        } else {
            source?.topicHeadlineContext?.let { currentDisplay?.first?.applyStoreType(it, storeType) }
        }

        val displayItems get() = currentDisplay?.second ?: emptyList()

        /**
         * Builds a map from the pairs on each call, returns null for an item not in the current
         * source, and lets the last pair win when items repeat.
         */
        fun getLazyShop(item: HotItem): LazyHotShop? = lazyShops.associate { it }[item]

        open fun updateSource(source: HotTopicSource?) {
            this.source = source
            lazyShops = source?.allItems?.toList()?.map { Pair(it, factory(it)) } ?: emptyList()
            items = source?.allItems ?: emptyList()
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is SourceBackedState) return false

            if (source != other.source) return false
            if (factory != other.factory) return false
            if (lazyShops != other.lazyShops) return false
            if (items != other.items) return false
            if (currentDisplay != other.currentDisplay) return false
            if (displayItems != other.displayItems) return false
            if (storeType != other.storeType) return false

            return true
        }

        override fun hashCode(): Int {
            var result = source?.hashCode() ?: 0
            result = 31 * result + factory.hashCode()
            result = 31 * result + lazyShops.hashCode()
            result = 31 * result + items.hashCode()
            result = 31 * result + (currentDisplay?.hashCode() ?: 0)
            result = 31 * result + displayItems.hashCode()
            result = 31 * result + storeType.hashCode()
            return result
        }

        class HeadlineSelectedState(source: HotTopicSource?, override val factory: (HotItem) -> LazyHotShop) :
            SourceBackedState() {

            /**
             * Runs after the base class fields and the constructor-held factory are set, which
             * updateSource needs.
             */
            init {
                updateSource(source)
            }

            override fun updateSource(source: HotTopicSource?) {
                super.updateSource(source)

                // Every source update moves to a random headline other than the current one.
                randomizeDisplay()
            }

            fun selectCurrentDisplay(headline: String) {

                val current = currentDisplay
                if (current?.first?.value == headline) {
                    return
                }

                // The current headline is removed, but an exact match with it has already returned
                // above, so no reachable match is lost.
                val mutableSource = (source?.itemsByHeadLines ?: mapOf()).toMutableMap()

                if (current != null) {
                    mutableSource.remove(current.first)
                }

                val selected = mutableSource.toList().firstNotNullOfOrNull {
                    if (it.first.value == headline) {
                        it
                    } else {
                        null
                    }
                }

                // An unknown headline leaves the display unchanged.
                if (selected != null) {
                    currentDisplay = selected
                }
            }

            fun randomizeDisplay() {

                val current = currentDisplay
                val mutableSource = (source?.itemsByHeadLines ?: mapOf()).toMutableMap()

                if (current != null) {
                    mutableSource.remove(current.first)
                }

                val theOne = mutableSource.toList()
                    .randomOrNull()

                // With no other headline available the current display is kept, even if it came
                // from an older source.
                currentDisplay = theOne ?: current
            }

            override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (other !is HeadlineSelectedState) return false
                if (!super.equals(other)) return false

                // The factory is already compared in the base class's equals, which has returned
                // by this point.
                if (factory != other.factory) return false

                return true
            }

            override fun hashCode(): Int {
                var result = super.hashCode()
                result = 31 * result + factory.hashCode()
                return result
            }

        }

        class StoreFilteredState(source: HotTopicSource?, override val factory: (HotItem) -> LazyHotShop) :
            SourceBackedState() {

            init {
                updateSource(source)
            }

            /**
             * Reapplies the store type that was last chosen, so a new source keeps the active
             * filter.
             */
            override fun updateSource(source: HotTopicSource?) {
                super.updateSource(source)
                filterByStoreType(storeType)
            }

            fun filterByStoreType(storeType: StoreType) {

                this.storeType = storeType

                val sources = source?.itemsByHeadLines ?: mapOf()
                // StoreType.all keeps every headline list unfiltered. Any other type keeps only
                // items whose tag's storeType equals its type, which drops untagged items.
                val items = if (storeType == StoreType.all) {
                    sources.toList()
                } else {
                    sources.mapValues { entry ->
                        entry.value.filter {
                            it.tag?.storeType == storeType.type
                        }
                    }.toList()
                }

                // The first headline in map order is shown even if filtering left its list empty,
                // and with no headlines the display becomes null.
                currentDisplay = items.firstOrNull()
            }

            override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (other !is StoreFilteredState) return false
                if (!super.equals(other)) return false

                if (factory != other.factory) return false

                return true
            }

            override fun hashCode(): Int {
                var result = super.hashCode()
                result = 31 * result + factory.hashCode()
                return result
            }

        }

    }

}
