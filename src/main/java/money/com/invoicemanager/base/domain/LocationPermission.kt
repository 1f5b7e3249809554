/*
 * Checks location access for any Context, counting either fine or coarse permission as granted;
 * the Activity and Context wrappers log under their own runtime class name.
 */
package money.com.invoicemanager.base.domain

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat
import timber.log.Timber

fun Activity.isActivityLocationGranted() = isLocationPermissionGranted(this::class.simpleName)

fun Context.isFragmentLocationGranted(): Boolean {
    return isLocationPermissionGranted(this::class.simpleName)
}

fun Context.isLocationPermissionGranted(logTag: String?): Boolean {
    // True only when both checks fail, so coarse-only access still counts as granted.
    val isLocationNotGranted =
        (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED
                )
    // A null tag skips logging.
    logTag?.run {
        Timber.tag(this).d("isLocationPermissionGranted: ${!isLocationNotGranted}")
    }
    return !isLocationNotGranted
}
