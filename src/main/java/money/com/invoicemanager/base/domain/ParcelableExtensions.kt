/*
 * Reads a Parcelable extra from an Intent or Bundle, using the typed getter only above API level
 * TIRAMISU and otherwise the untyped getter followed by a cast.
 */
package money.com.invoicemanager.base.domain

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Parcelable

inline fun <reified T> Intent.getParcelableFromIntent(name: String, clazz: Class<T>) = when {
    Build.VERSION.SDK_INT > Build.VERSION_CODES.TIRAMISU -> {
        getParcelableExtra(name, clazz)
    }

    else -> {
        // A stored value of another type yields null instead of throwing.
        getParcelableExtra<Parcelable>(name) as? T
    }
}


@Suppress("DEPRECATION")
inline fun <reified T> Bundle.getParcelableFromBundle(name: String, clazz: Class<T>) = when {
    Build.VERSION.SDK_INT > Build.VERSION_CODES.TIRAMISU -> {
        getParcelable(name, clazz)
    }

    else -> {
        getParcelable<Parcelable>(name) as? T
    }
}
