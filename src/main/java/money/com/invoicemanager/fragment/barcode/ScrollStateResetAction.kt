package money.com.invoicemanager.fragment.barcode

import androidx.compose.foundation.ScrollState

/**
 * Scrolls the state to the offset it already holds, suspending until that scroll completes.
 */
internal suspend fun scrollStateResetAction(scrollState: ScrollState) {
    scrollState.scrollTo(value = scrollState.value)
}
