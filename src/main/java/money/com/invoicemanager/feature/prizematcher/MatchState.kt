/*
 * Outcome of matching the typed digits: a win, special or super-special hit carrying the prize
 * number, no match, or a reset.
 */
package money.com.invoicemanager.feature.prizematcher

sealed class MatchState {

    data class Winning(val prizeNumber: String) : MatchState()

    data class MatchSpecial(val prizeNumber: String) : MatchState()

    data class MatchSuperSpecial(val prizeNumber: String) : MatchState()

    object NoMatch : MatchState()

    object Reset : MatchState()
}
