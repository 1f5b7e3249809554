/*
 * Serves tasks from a bundled JSON asset, narrowing details by status in two passes and then
 * paging them.
 */
package money.com.invoicemanager.core.network.fake

import kotlinx.serialization.json.decodeFromStream
import money.com.invoicemanager.core.network.model.NetworkTaskResource

private suspend fun FakeNetworkLocalSource.getTasks(
    isExpired: Int?,
    isParticipate: Int?,
    offset: Int?,
    limit: Int?
): NetworkTaskResource {
    val taskResource = assets.open("tasks.json").use {
        json.decodeFromStream<NetworkTaskResource>(it)
    }

    // isExpired 0 drops status 7, and 1 keeps only status 7; null or any other value keeps every
    // detail.
    val filteredExpireDetails = when (isExpired) {
        null -> taskResource.data.details
        0 -> taskResource.data.details.filter { it.status != 7 }
        1 -> taskResource.data.details.filter { it.status == 7 }
        else -> taskResource.data.details
    }

    // Applied to the first pass's result: isParticipate 0 keeps only status 2, and 1 drops it.
    val filteredDetails = when (isParticipate) {
        0 -> filteredExpireDetails.filter { it.status == 2 }
        1 -> filteredExpireDetails.filter { it.status != 2 }
        else -> filteredExpireDetails
    }

    return when {
        // The page from loadItems is built only when both offset and limit are non-null.
        offset != null && limit != null -> {
            taskResource.copy(
                data = NetworkTaskResource.Data(
                    details = filteredDetails.loadItems(offset, limit)
                )
            )
        }
        else -> taskResource
    }
}
