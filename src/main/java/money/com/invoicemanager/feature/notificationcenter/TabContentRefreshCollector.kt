/*
 * Turns each LoadState it receives into a boolean for the refreshing flag and passes it, with the
 * MutableState, to setRefreshingState. Loading gives true, and Error or NotLoading gives false. An
 * error may also raise a snackbar with the given message.
 */
package money.com.invoicemanager.feature.notificationcenter

import androidx.compose.material.SnackbarHostState
import androidx.compose.runtime.MutableState
import androidx.paging.LoadState
import androidx.paging.compose.LazyPagingItems
import kotlinx.coroutines.flow.FlowCollector
import model.Notification2

@Suppress("NewApi", "NullSafeMutableLiveData", "PrivateApi", "SoonBlockedPrivateApi", "NAME_SHADOWING", "DEPRECATION_ERROR", "RedundantElseInIf", "BanThreadSleep")
private class TabContentRefreshCollector(
    private val pagingItems: LazyPagingItems<Notification2.NotificationItem>,
    private val snackbarHostState: SnackbarHostState,
    private val message: String,
    private val refreshing: MutableState<Boolean>,
) : FlowCollector<LoadState> {
    public override suspend fun emit(value: LoadState) {
        val isLoading: Boolean
        when (value) {
            is LoadState.Error -> {
                // A failed load is only reported when items are already shown
                if (this.pagingItems.itemCount != 0) {
                    // showSnackbar suspends until the snackbar is dismissed, so the refreshing
                    // flag is not cleared until then and the next emission waits.
                    this.snackbarHostState.showSnackbar(this.message)
                }
                isLoading = false
            }
            is LoadState.Loading -> isLoading = true
            is LoadState.NotLoading -> isLoading = false
        }
        setRefreshingState(this.refreshing, isLoading)
    }
}
