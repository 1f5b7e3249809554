/*
 * Renders one row of the paged notification list for a given index. It picks a text or an image
 * layout for the item and overlays a bottom divider. pagingItems, analyticsHelper and onClick are
 * fixed at construction, and each render builds a fresh click handler bound to that row's item.
 */
package money.com.invoicemanager.feature.notificationcenter

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Divider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.paging.compose.LazyPagingItems
import model.Notification2
import money.com.invoicemanager.core.analytics.AnalyticsTracker
import money.com.invoicemanager.core.designsystem.ThemeAccessor

@Suppress("NewApi", "NullSafeMutableLiveData", "PrivateApi", "SoonBlockedPrivateApi", "NAME_SHADOWING", "DEPRECATION_ERROR", "RedundantElseInIf", "BanThreadSleep")
private class NotificationListItemContent(
    private val pagingItems: LazyPagingItems<Notification2.NotificationItem>,
    private val analyticsHelper: AnalyticsTracker,
    private val onClick: (Int, String) -> Unit,
) {
    @Composable
    public operator fun invoke(
        scope: LazyItemScope,
        index: Int,
    ) {
        // Indexing LazyPagingItems returns the loaded item and also tells the pager which position
        // is being viewed, which can trigger loading the next page; it yields null for a
        // placeholder that has not loaded yet.
        val new = this.pagingItems[index]
        // For a null item nothing is drawn, so the row takes no space until its item loads.
        if (new != null) {
            Box {
                val imageUrl = new.imageUrl
                // Notifications without an image use the text layout
                if (imageUrl.isNullOrBlank()) {
                    // Only the text layout gets content, status and notificationId; the image
                    // layout below receives title, date and the URL.
                    NotificationTextItem(
                        new.title,
                        new.date,
                        new.content,
                        new.status,
                        new.notificationId,
                        NotificationItemClickLambda(this@NotificationListItemContent.analyticsHelper, new, this@NotificationListItemContent.onClick)
                    )
                } else {
                    NotificationImageItem(
                        new.title,
                        new.date,
                        imageUrl,
                        NotificationItemClickAltLambda(this@NotificationListItemContent.analyticsHelper, new, this@NotificationListItemContent.onClick)
                    )
                }
                // The divider is pinned to the bottom centre of the Box with a 16dp inset on each
                // side, so it sits over the foot of either layout.
                Divider(
                    modifier = Modifier.padding(start = 16.dp, end = 16.dp).align(Alignment.BottomCenter),
                    color = ThemeAccessor.colors.divider,
                )
            }
        }
    }
}
