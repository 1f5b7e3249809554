/*
 * Holds one location-permission request for a named item: a random default UUID plus callbacks for
 * cancellation and the grant result.
 */
package money.com.invoicemanager.feature.hotmap.domain.model

import java.util.UUID

data class HotItemLocationPermissionRequest(
    val uuid: UUID = UUID.randomUUID(),
    val itemName: String,
    val onPermissionRequestCancelled: () -> Unit,
    val onPermissionResult: (isGranted: Boolean) -> Unit,
)
