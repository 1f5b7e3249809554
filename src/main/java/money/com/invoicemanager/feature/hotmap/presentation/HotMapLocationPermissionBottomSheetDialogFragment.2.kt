package money.com.invoicemanager.feature.hotmap.presentation

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import money.com.invoicemanager.feature.hotmap.domain.model.HotMapLocationPermissionRequest

@Composable
fun ShowLocationPermissionSheet(request: HotMapLocationPermissionRequest?) {
    val localContext = LocalContext.current
    val lifecycleOwner = LocalLifecycleOwner.current
    // Without a FragmentActivity behind this context, nothing is shown and no effect is launched.
    val manager = localContext.findFragmentManager() ?: return

    // One fragment per lifecycle owner; later requests update this same instance instead of
    // creating a new one.
    val fragment = remember(lifecycleOwner) {
        HotMapLocationPermissionBottomSheetDialogFragment()
            .apply { requestState = request }
    }

    LaunchedEffect(lifecycleOwner, request) {
        fragment.apply { requestState = request }
        if (request != null) {
            // show() can throw, for example when the fragment is already added; any failure here
            // is swallowed.
            runCatching {
                fragment.show(
                    manager,
                    "HotMapLocationPermissionBottomSheetDialogFragment"
                )
            }
        } else if (fragment.isAdded) fragment.dismissAllowingStateLoss()
    }
}

internal fun Context.findActivity(): Activity? {
    var context = this
    // Unwraps wrappers until an Activity is found; a non-wrapper base context ends the search with
    // null.
    while (context is ContextWrapper) {
        if (context is Activity) return context
        context = context.baseContext
    }
    return null
}

internal fun Context.findFragmentManager(): FragmentManager? =
    findActivity()?.let { if (it is FragmentActivity) it.supportFragmentManager else null }
