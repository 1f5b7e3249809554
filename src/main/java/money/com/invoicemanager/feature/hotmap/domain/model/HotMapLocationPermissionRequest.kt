/*
 * Bundles one location permission request's callbacks under a random UUID by default; bottom-sheet
 * callbacks default to no-ops.
 */
package money.com.invoicemanager.feature.hotmap.domain.model

import java.util.UUID

data class HotMapLocationPermissionRequest(
    val requestUUID: UUID = UUID.randomUUID(),
    val isFromBanner: Boolean,
    val onBottomSheetShow: () -> Unit = {},
    val onBottomSheetHide: () -> Unit = {},
    val onPermissionRequestCancelled: () -> Unit,
    val onPermissionRequestClick: () -> Unit,
    val onPermissionRequestClickResult: (Boolean) -> Unit,
)
