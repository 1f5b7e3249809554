/*
 * Pages notifications of one category from the network API for a barcode and uuid, using integer
 * keys that count 20-item blocks. Each loaded item is tagged new and read from the stored read
 * map, and ids with no stored state are written to preferences as unread.
 */
package money.com.invoicemanager.core.data.paging

import androidx.paging.PagingSource
import androidx.paging.PagingState

import app.mapper.toNotificationList

import money.com.invoicemanager.core.data.repository.prefs.PrefsRepository
import money.com.invoicemanager.core.network.NetworkApi

import app.notification.Notification2.NotificationItem

class NotificationPagingSource(
    private val networkDataSource: NetworkApi,
    private val prefsRepository: PrefsRepository,
    private val barcode: String,
    private val uuid: String,
    private val category: String
): PagingSource<Int, NotificationItem>() {

    // Pages hold 20 notifications each.
    override fun getRefreshKey(state: PagingState<Int, NotificationItem>): Int? {
        // Shifts the anchor back by the initial load size. For example, anchor 100 with
        // initialLoadSize 60 gives (100-60+20)/20 = 3, and a negative result is clamped to 0.
        return (((state.anchorPosition ?: 0) - state.config.initialLoadSize + 20) / 20).coerceAtLeast(0)
    }

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, NotificationItem> {
        var page = params.key ?: 0
        return try {
            // The offset is page*20 while the limit is loadSize, so a larger load spans several
            // key blocks.
            networkDataSource.getNotifications(
                barcode, uuid, emptyList(), category, page * 20, params.loadSize
            ).let {
                it.toNotificationList()
            }.let {
                // The map is read once before the loop, and both isNew and isRead come from it.
                val map = prefsRepository.prefsFlow.value.notificationReadMap
                val items = it.notifications.map { item ->
                    // Notifications without a stored state are new and get marked unread.
                    val isNew = (map[item.id] == null).also { isNew: Boolean ->
                        if (isNew)
                            prefsRepository.setNotificationRead(item.id, false)
                    }
                    // A new item gets isRead false; any other item keeps its stored value.
                    item.copy(isNew = isNew, isRead = map[item.id] ?: false)
                }
                // nextKey advances by loadSize/20 blocks, so a 60-item load from page 0 gives 3.
                // An empty page ends paging.
                LoadResult.Page(
                    data = items,
                    prevKey = if (page != 0) page - 1 else null,
                    nextKey = if (items.isEmpty()) null else params.loadSize / 20 + page
                )
            }
        } catch (exception: Exception) {
            // Any exception from the request, the mapping or the prefs writes becomes an error
            // result instead of propagating.
            LoadResult.Error(exception)
        }
    }

}
