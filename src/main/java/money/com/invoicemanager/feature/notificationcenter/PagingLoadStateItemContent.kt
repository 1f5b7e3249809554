/*
 * Draws a full-width row with a centred text button. Pressing the button asks the paging list to
 * retry its failed load. The row is styled from ThemeAccessor colours. Only pagingItems is held,
 * so the row shows the same fixed label whatever the error.
 */
package money.com.invoicemanager.feature.notificationcenter

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.paging.LoadState
import androidx.paging.compose.LazyPagingItems
import model.Notification2
import money.com.invoicemanager.core.designsystem.ThemeAccessor

@Suppress("NewApi", "NullSafeMutableLiveData", "PrivateApi", "SoonBlockedPrivateApi", "NAME_SHADOWING", "DEPRECATION_ERROR", "RedundantElseInIf", "BanThreadSleep")
private class PagingLoadStateItemContent(private val pagingItems: LazyPagingItems<Notification2.NotificationItem>) {
    @Composable
    public operator fun invoke(
        scope: LazyItemScope,
        it: LoadState.Error,
    ) {
        // Retry row shown after a failed page load
        Row(
            modifier = Modifier.fillMaxWidth().background(ThemeAccessor.colors.background),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // PagingRetryLambda calls retry() on the list, which re-attempts the loads now in
            // error. A new instance is built on each recomposition.
            TextButton(
                onClick = PagingRetryLambda(this@PagingLoadStateItemContent.pagingItems),
                colors = ButtonDefaults.textButtonColors(
                    containerColor = ThemeAccessor.colors.background,
                    contentColor = ThemeAccessor.colors.primary,
                ),
            ) {
                // The label is resolved from the retry string resource for the current
                // configuration.
                Text(text = stringResource(id = R.string.retry))
            }
        }
    }
}
