/*
 * Reads device and app identity strings, falling back instead of throwing when a lookup fails.
 */
package app.util

import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.provider.Settings
import java.util.UUID

/**
 * A blank or unreadable ANDROID_ID becomes a random UUID, so results can differ between calls.
 */
fun Context.androidId(): String =
    runCatching { Settings.Secure.getString(this.contentResolver, Settings.Secure.ANDROID_ID) }
        .mapCatching { it.ifBlank { UUID.randomUUID().toString() } }
        .getOrDefault(UUID.randomUUID().toString())

@Suppress("DEPRECATION")
fun Context.versionName(): String {
    val version = runCatching {
        (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            packageManager.getPackageInfo(packageName, PackageManager.PackageInfoFlags.of(0))
        } else {
            packageManager.getPackageInfo(packageName, 0)
        }).versionName
    }.getOrDefault("")
    return version
}
