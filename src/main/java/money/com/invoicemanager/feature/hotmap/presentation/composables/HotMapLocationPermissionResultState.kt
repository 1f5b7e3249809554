/*
 * Boolean supplier that reads the current value of a Compose State on each call.
 */
package money.com.invoicemanager.feature.hotmap.presentation.composables

import androidx.compose.runtime.State

private class HotMapLocationPermissionResultState(
    private val permissionState: State<Boolean>,
) : () -> Boolean {
    override fun invoke(): Boolean = permissionState.value
}
