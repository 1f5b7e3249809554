/*
 * Holds the single action, Load, which carries location permission.
 */
package money.com.invoicemanager.feature.cylario

sealed class RewardAction {
    data class Load(val isLocationPermissionGranted: Boolean) : RewardAction()
}
