/*
 * Holds one reusable composable lambda that emits no UI at all.
 */
package money.com.invoicemanager.feature.hotmap.presentation

import androidx.compose.runtime.Composable

internal object ComposableSingletonsHotMapLocationPermissionBottomSheetDialogFragmentKt {
  // Empty composable content.
  @JvmField
  internal var lambda1: @Composable () -> Unit = {}
}
