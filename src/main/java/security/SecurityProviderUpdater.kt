package security

import android.content.Context
import com.google.android.gms.security.ProviderInstaller

/** Brings the device's security provider (TLS) up to date through Google Play services. */
object SecurityProviderUpdater {
    fun update(context: Context) {
        ProviderInstaller.installIfNeeded(context)
    }
}
