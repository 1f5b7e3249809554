/*
 * Pages task details from the network API in 10-item blocks, choosing request filters from the
 * task-center route. Locked and Closed send fixed codes, while Center sends null for the last
 * filter and then keeps only tasks of its own category. Details with an unknown status code are
 * dropped.
 */
package money.com.invoicemanager.core.data.paging

import androidx.paging.PagingSource
import androidx.paging.PagingState

import app.mapper.fromCode
import app.mapper.toTaskDetail

import money.com.invoicemanager.core.network.NetworkApi

import app.taskcenter.TaskCenterRoute
import app.taskcenter.TaskDetail

class TaskPagingSource(
    private val networkDataSource: NetworkApi,
    val barcode: String,
    val uuid: String,
    val type: TaskCenterRoute
): PagingSource<Int, TaskDetail>() {

    // Pages hold 10 tasks each.
    override fun getRefreshKey(state: PagingState<Int, TaskDetail>): Int? {
        // Same formula as the notifications source but with blocks of 10. For example, anchor 35
        // with initialLoadSize 30 gives (35-30+10)/10 = 1.
        return (((state.anchorPosition ?: 0) - state.config.initialLoadSize + 10) / 10).coerceAtLeast(0)
    }

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, TaskDetail> {
        var page = params.key ?: 0
        // Holds the raw detail count before any dropping, so a page emptied by filtering does not
        // end paging.
        var fetchedCount = 0
        return try {
            // The first when maps Center and Locked to 0 and Closed to 1. The second gives null
            // for Center and 1 otherwise.
            networkDataSource.getTasks(
                barcode, uuid,
                page * 10, params.loadSize,
                emptyList(),
                when (type) {
                    is TaskCenterRoute.Center, TaskCenterRoute.Locked -> 0
                    TaskCenterRoute.Closed -> 1
                },
                when (type) {
                    is TaskCenterRoute.Center -> null
                    TaskCenterRoute.Locked, TaskCenterRoute.Closed -> 1
                }
            ).let { result ->
                // Details with an unknown status are skipped.
                fetchedCount = result.data.details.size
                result.data.details.mapNotNull {
                    it.status.fromCode()?.let { status ->
                        it.toTaskDetail(status)
                    }
                }
            }.filter {
                when (type) {
                    is TaskCenterRoute.Center -> it.category == type.category.filterName
                    else -> true
                }
            }.let {
                // Paging ends only when the server returned no details; otherwise the next key is
                // page plus loadSize/10.
                LoadResult.Page(
                    data = it,
                    prevKey = if (page != 0) page - 1 else null,
                    nextKey = if (fetchedCount == 0) null else params.loadSize / 10 + page
                )
            }
        } catch (exception: Exception) {
            // Failures from the request or the mapping are returned as an error result.
            LoadResult.Error(throwable = exception)
        }
    }

}
