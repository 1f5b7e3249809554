/*
 * Sealed, so a when over UiState needs only Idle and Error.
 */
package app.invoice2

sealed class UiState {
    object Idle : UiState()
    data class Error(val throwable: Throwable) : UiState()
}
