/*
 * Shows the location-permission bottom sheet in a dialog fragment that cannot be cancelled, with
 * composition deciding when it appears. ShowLocationPermissionSheet remembers one fragment per
 * lifecycle owner and copies the current request into the fragment's observable request state. It
 * shows the fragment when the request is non-null and dismisses it when the request is null. The
 * fragment's Content wraps the request's callbacks so that each one also dismisses the dialog.
 * findActivity and findFragmentManager unwrap the Compose context to reach the hosting
 * FragmentActivity's fragment manager, and nothing is shown without one.
 */
package money.com.invoicemanager.feature.hotmap.presentation

import android.os.Bundle
import android.view.WindowManager
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import money.com.invoicemanager.R
import money.com.invoicemanager.base.presentation.AbstractComposeDialogFragment
import money.com.invoicemanager.core.designsystem.IMTheme
import money.com.invoicemanager.feature.hotmap.domain.model.HotMapLocationPermissionRequest
import money.com.invoicemanager.feature.hotmap.presentation.composables.HotMapLocationPermissionModalBottomSheet
import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import androidx.compose.runtime.remember
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager

class HotMapLocationPermissionBottomSheetDialogFragment : AbstractComposeDialogFragment() {

    /**
     * This is Compose state, so assigning a new request recomposes Content with it, and null
     * passes null to the sheet.
     */
    var request by mutableStateOf<HotMapLocationPermissionRequest?>(value = null)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Back presses and outside taps cannot close the dialog, so only the wrapped callbacks or
        // dismissAllowingStateLoss remove it.
        isCancelable = false
    }

    override fun onStart() {
        super.onStart()

        // Clearing the dim flag leaves the content behind the dialog undimmed.
        dialog?.window?.let { window ->
            window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        }
    }

    @Composable
    override fun Content() {
        val context = LocalContext.current
        val lifecycleOwner = LocalLifecycleOwner.current

        LaunchedEffect(key1 = lifecycleOwner) {
            // This block runs again each time the lifecycle reaches STARTED, so the navigation bar
            // colour is restored after the dialog stops and restarts.
            lifecycleOwner.repeatOnLifecycle(state = Lifecycle.State.STARTED) {
                dialog?.window?.let { window ->
                    window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
                    window.navigationBarColor = ContextCompat.getColor(
                        context,
                        R.color.white,
                    )
                }
            }
        }

        IMTheme {
            Surface(
                modifier = Modifier.fillMaxSize(),
                color = Color.Transparent,
            ) {
                HotMapLocationPermissionModalBottomSheet(
                    request = request?.run {
                        // The copy leaves the stored request's callbacks untouched; each wrapper
                        // runs the original callback first, then dismiss().
                        copy(
                            onPermissionRequestCancelled = {
                                onPermissionRequestCancelled()
                                dismiss()
                            },
                            onPermissionRequestClickResult = { isGrantVisibility ->
                                onPermissionRequestClickResult(isGrantVisibility)
                                dismiss()
                            },
                        )
                    },
                ) { }
            }
        }
    }
}

@Composable
fun ShowLocationPermissionSheet(request: HotMapLocationPermissionRequest?) {
    val localContext = LocalContext.current
    val lifecycleOwner = LocalLifecycleOwner.current
    // Without a FragmentActivity host the function returns early, so no fragment is created and no
    // effect runs.
    val manager = localContext.findFragmentManager() ?: return

    // One fragment instance is kept per lifecycle owner, and the effect below keeps its request up
    // to date.
    val fragment = remember(lifecycleOwner) {
        HotMapLocationPermissionBottomSheetDialogFragment()
            .apply { this.request = request }
    }

    LaunchedEffect(lifecycleOwner, request) {
        fragment.apply { this.request = request }
        // A non-null request shows the fragment unless it is already added, and a null request
        // dismisses an added fragment even if state has been saved.
        if (request != null) {
            // isAdded prevents adding the same fragment twice, and runCatching drops any exception
            // thrown by show.
            if (!fragment.isAdded) runCatching {
                fragment.show(
                    manager,
                    "HotMapLocationPermissionBottomSheetDialogFragment"
                )
            }
        } else if (fragment.isAdded) fragment.dismissAllowingStateLoss()
    }
}

/**
 * Walks the ContextWrapper chain through baseContext until it reaches an Activity, and returns
 * null if the chain ends at a context that is not a wrapper.
 */
internal fun Context.findActivity(): Activity? {
    var context = this
    while (context is ContextWrapper) {
        if (context is Activity) return context
        context = context.baseContext
    }
    return null
}

/**
 * Returns null when no Activity is found or when the Activity is not a FragmentActivity.
 */
internal fun Context.findFragmentManager(): FragmentManager? =
    findActivity()?.let { if (it is FragmentActivity) it.supportFragmentManager else null }
