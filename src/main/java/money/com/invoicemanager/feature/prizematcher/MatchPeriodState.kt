/*
 * Models the selected match period as either not yet set or one period held as a string.
 */
package money.com.invoicemanager.feature.prizematcher

sealed class MatchPeriodState {

    object Unset : MatchPeriodState()

    data class OneOf(val period: String) : MatchPeriodState()
}
