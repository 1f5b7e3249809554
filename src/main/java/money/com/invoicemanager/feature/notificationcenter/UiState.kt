/*
 * Screen states: loading, failure holding the error, or shown with a category and a url.
 */
package money.com.invoicemanager.feature.notificationcenter

sealed class UiState {
    object Loading : UiState()

    data class Failure(val throwable: Throwable) : UiState()

    data class Shown(val category: String, val url: String) : UiState()
}
