/*
 * Turns keypad presses into a three-digit entry and checks it against the last three digits of
 * recent invoice prize numbers, exposing the result as one UI state. Actions go through a shared
 * flow; separate pipelines derive the typed value, the chosen period filter and the trimmed prize
 * map. The UI state flow combines these with the sound preference and rebuilds the match result on
 * every change. Changing the period filter queues a clear action, so the entry is reset whenever
 * the filter changes.
 */
package money.com.invoicemanager.feature.prizematcher

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChangedBy
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import money.com.invoicemanager.core.data.repository.invoiceprize.InvoicePrizeRepository
import money.com.invoicemanager.core.data.repository.prefs.PrefsRepository
import app.prize.NormalPrize

class PrizeMatcherViewModel(
    invoicePrizeRepository: InvoicePrizeRepository,
    private val prefsRepository: PrefsRepository,
) : ViewModel() {
    companion object {
        /**
         * At most this many periods are kept, taken from the highest numeric keys.
         */
        private val PRIZE_KEY_COUNT_LIMIT = 2
    }

    /**
     * Orders numeric strings from largest to smallest, e.g. "11204" before "11202"; toInt throws
     * on non-numeric text, so callers filter keys first.
     */
    private class DescendingNumberComparator : Comparator<String> {
        override fun compare(left: String, right: String): Int =
            compareValues(right.toInt(), left.toInt())
    }

    private val _onAction = MutableSharedFlow<PrizeMatcherAction>()
    /**
     * Each call launches its own coroutine to emit; the shared flow has no replay, so an action
     * sent while nothing collects is dropped.
     */
    val onAction: (PrizeMatcherAction) -> Unit = { viewModelScope.launch { _onAction.emit(it) } }

    /**
     * Reads as true until the preferences flow delivers a value.
     */
    private val notificationsEnabled = prefsRepository.prefsFlow
        .map { it.soundEnabled }
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), true)

    /**
     * Each action carries the previous value. A digit appends until three digits exist, then
     * starts a new entry: "12"+3 gives "123", "123"+4 gives "4". Clear gives "", and delete drops
     * the last character.
     */
    private val value = merge(
        _onAction.filterIsInstance<PrizeMatcherAction.PressNumber>()
            .map { if (it.oldValue.length >= 3) it.number.toString() else it.oldValue + it.number },
        _onAction.filterIsInstance<PrizeMatcherAction.PressClear>().map { "" },
        _onAction.filterIsInstance<PrizeMatcherAction.PressDelete>().map { it.oldValue.dropLast(1) },
    ).stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), "")

    // 只保留期別最新的前幾期
    private val validatedPrizeInvoiceMap: StateFlow<Map<String, NormalPrizeInvoiceNumber>> =
        invoicePrizeRepository.observePrizes()
            .map {
                // Insertion order is kept, so the newest period comes first in the map.
                val prizeInvoiceMap = LinkedHashMap<String, NormalPrizeInvoiceNumber>()
                it.keys.filter { p -> p.toIntOrNull() != null }
                    .sortedWith(DescendingNumberComparator())
                    .forEach { key ->
                        if (prizeInvoiceMap.size < PRIZE_KEY_COUNT_LIMIT) {
                            // The key comes from this same map's key set, so the lookup finds an
                            // entry.
                            prizeInvoiceMap[key] = it[key]!!.normalPrize.summarize()
                        }
                    }
                // Hands out a read-only copy rather than the mutable map.
                prizeInvoiceMap.toMap()
            }
            .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), mapOf())

    /**
     * Starts as Unset, meaning all kept periods are searched. Choosing the same period twice in a
     * row is ignored, so the entry is not cleared again.
     */
    val filterState: StateFlow<MatchPeriodState> =
        _onAction.filterIsInstance<PrizeMatcherAction.ChangeMatchPrizePeriod>()
            .distinctUntilChangedBy { it.matchPrizePeriod }
            .map { it.matchPrizePeriod }
            .onEach {
                // 選項改變時，重置選取值
                onAction(PrizeMatcherAction.PressClear)
            }
            .stateIn(
                viewModelScope,
                SharingStarted.WhileSubscribed(5000),
                MatchPeriodState.Unset,
            )

    /**
     * Recomputes whenever the value, the prize map or the sound setting changes; the filter is
     * read as a snapshot, and the clear it triggers causes the refresh.
     */
    val uiState = combine(
        value,
        validatedPrizeInvoiceMap,
        notificationsEnabled,
        ::Triple
    )
        .map { (value, prizeMap, notificationsEnabled) ->
            val matchedState = when {
                // Only a full three-digit entry is matched; shorter input gives NoMatch. Checks
                // run in order (first prize, extra six, super special, special) and the first hit
                // wins; a three-digit entry with no hit gives Reset.
                value.length == 3 -> when (val periodState = filterState.value) {
                    // 全選
                    is MatchPeriodState.Unset -> when {
                        // The suffix list and the number list come from the same flatMap order, so
                        // the found index points back to the full number: "678" finds "12345678".
                        prizeMap.values.flatMap { it.first }.map { it.substring(it.length - 3) }
                            .contains(value) -> MatchState.Winning(
                            prizeMap.values.flatMap { it.first }[prizeMap.values.flatMap { it.first }
                                .map { it.substring(it.length - 3) }.indexOf(value)]
                        )

                        prizeMap.values.flatMap { it.extraSix }
                            .contains(value) -> MatchState.Winning(
                            prizeMap.values.flatMap { it.extraSix }[prizeMap.values.flatMap { it.extraSix }
                                .indexOf(value)]
                        )

                        // Compares the last three digits of each period's super special number and
                        // reports the first matching number.
                        prizeMap.values.map { it.superSpecial }
                            .any { it.substring(it.length - 3) == value } -> MatchState.MatchSuperSpecial(
                            prizeMap.values.map { it.superSpecial }[prizeMap.values.map { it.superSpecial }
                                .indexOfFirst { it.substring(it.length - 3) == value }]
                        )

                        prizeMap.values.map { it.special }
                            .any { it.substring(it.length - 3) == value } -> MatchState.MatchSpecial(
                            prizeMap.values.map { it.special }[prizeMap.values.map { it.special }
                                .indexOfFirst { it.substring(it.length - 3) == value }]
                        )

                        else -> MatchState.Reset
                    }
                    // 選取特定期別
                    is MatchPeriodState.OneOf -> {
                        // A period missing from the map yields empty lists and nulls, so every
                        // check fails and the result is Reset.
                        val winning = prizeMap[periodState.period]?.first ?: listOf()
                        val superSpecial = prizeMap[periodState.period]?.superSpecial
                        val special = prizeMap[periodState.period]?.special
                        val extraSix = prizeMap[periodState.period]?.extraSix ?: listOf()
                        val winningSuffixes = winning.map { it.substring(it.length - 3) }
                        when {
                            winningSuffixes.contains(value) -> MatchState.Winning(
                                winning[winningSuffixes.indexOf(value)]
                            )

                            // Extra six numbers are already three digits long, so they are
                            // compared whole.
                            extraSix.contains(value) -> MatchState.Winning(
                                extraSix[extraSix.indexOf(value)]
                            )

                            superSpecial != null &&
                                superSpecial.substring(superSpecial.length - 3) == value -> MatchState.MatchSuperSpecial(
                                superSpecial
                            )

                            special != null &&
                                special.substring(special.length - 3) == value -> MatchState.MatchSpecial(
                                special
                            )

                            else -> MatchState.Reset
                        }
                    }
                }

                else -> MatchState.NoMatch
            }
            // The full prize map is passed through so the screen can list the numbers it matched
            // against.
            PrizeMatcherUiState(
                enabledSound = notificationsEnabled,
                value = value,
                normalPrizeInvoiceNumber = prizeMap,
                matchState = matchedState,
            )
        }
        .stateIn(
            viewModelScope, SharingStarted.WhileSubscribed(5000),
            PrizeMatcherUiState(
                enabledSound = true,
                value = "",
                normalPrizeInvoiceNumber = mapOf(),
                matchState = MatchState.NoMatch,
            )
        )

    /**
     * Keeps only eight-character first prize numbers and three-character extra six numbers, so the
     * later last-three-digit checks work on the expected lengths.
     */
    private fun NormalPrize.summarize(): NormalPrizeInvoiceNumber = NormalPrizeInvoiceNumber(
        superSpecial = this.superSpecial,
        special = this.special,
        first = this.first.filter { it.length == 8 },
        extraSix = this.extraSix.filter { it.length == 3 }
    )

    /**
     * Writes the preference only; the new value reaches uiState through prefsFlow.
     */
    fun setNotificationsEnabled(on: Boolean) {
        prefsRepository.setSoundEnabled(on)
    }
}
