/*
 * Each time this no-argument callback is invoked, it asks for fine and coarse location permission
 * through a Compose activity-result launcher.
 */
package money.com.invoicemanager.feature.hotmap.presentation.composables

import androidx.activity.compose.ManagedActivityResultLauncher

class LocationPermissionLaunchCallback(
    private val requestPermissionLauncher: ManagedActivityResultLauncher<Array<String>, *>,
) : Function0<Unit> {
    override fun invoke() {
        // Both permissions go in one array, so a single request and result cover them together.
        requestPermissionLauncher.launch(
            arrayOf(
                "android.permission.ACCESS_FINE_LOCATION",
                "android.permission.ACCESS_COARSE_LOCATION",
            )
        )
    }
}
