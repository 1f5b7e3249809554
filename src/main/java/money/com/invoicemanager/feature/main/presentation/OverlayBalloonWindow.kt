/*
 * Wraps the balloon's overlay popup content in a Compose host so composables can be layered over
 * it. The original view is read once per popup, and a ComposeView is built for it. A
 * DisposableEffect ties that ComposeView to the host screen's owners and composition, and a
 * LaunchedEffect performs the view swap.
 */
package money.com.invoicemanager.feature.main.presentation

import android.view.ViewGroup

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCompositionContext
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.viewinterop.AndroidView
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.findViewTreeViewModelStoreOwner
import androidx.lifecycle.setViewTreeLifecycleOwner
import androidx.lifecycle.setViewTreeViewModelStoreOwner
import androidx.savedstate.findViewTreeSavedStateRegistryOwner
import androidx.savedstate.setViewTreeSavedStateRegistryOwner

import com.skydoves.balloon.compose.BalloonWindow

/**
 * Replaces the content view of the balloon's popup window with a [ComposeView] that shows
 * the original content view with [content] drawn on top of it.
 *
 * Does nothing if the popup window has no content view.
 */
@Composable
fun OverlayBalloonWindow(
    balloonWindow: BalloonWindow,
    content: @Composable BoxScope.() -> Unit,
) {
    // The popup lives in its own window, so its views cannot reach the host's lifecycle, ViewModel
    // store and saved-state owners through their parents; they are copied from this view.
    val parentView = LocalView.current
    val context = LocalContext.current
    val compositionContext = rememberCompositionContext()
    // The LaunchedEffect calls setContent once, so reading through state lets it draw the latest
    // content lambda without restarting.
    val currentContent by rememberUpdatedState(content)

    val balloon = balloonWindow.balloon
    val popup = balloon.overlayWindow
    // The content view is read again only for a different popup object. A null content view
    // returns here, before any effect runs.
    val originalOverlayView = remember(popup) {
        balloonWindow.balloon.overlayWindow.contentView
    } ?: return

    val composeView = remember(originalOverlayView) {
        ComposeView(context).apply {
            setViewTreeLifecycleOwner(parentView.findViewTreeLifecycleOwner())
            setViewTreeViewModelStoreOwner(parentView.findViewTreeViewModelStoreOwner())
            setViewTreeSavedStateRegistryOwner(parentView.findViewTreeSavedStateRegistryOwner())
            setParentCompositionContext(compositionContext)
        }
    }

    // Reapplies the owners when the host view changes. On dispose it clears them, so the
    // ComposeView no longer refers to the host's owners or composition.
    DisposableEffect(parentView, originalOverlayView) {
        composeView.setViewTreeLifecycleOwner(parentView.findViewTreeLifecycleOwner())
        composeView.setViewTreeViewModelStoreOwner(parentView.findViewTreeViewModelStoreOwner())
        composeView.setViewTreeSavedStateRegistryOwner(
            parentView.findViewTreeSavedStateRegistryOwner(),
        )
        composeView.setParentCompositionContext(compositionContext)
        onDispose {
            composeView.setViewTreeLifecycleOwner(null)
            composeView.setViewTreeViewModelStoreOwner(null)
            composeView.setViewTreeSavedStateRegistryOwner(null)
            composeView.setParentCompositionContext(null)
        }
    }

    // A view can have only one parent, so both views are detached before the original is re-hosted
    // inside the ComposeView.
    LaunchedEffect(originalOverlayView, composeView) {
        (composeView.parent as? ViewGroup)?.removeView(composeView)
        (originalOverlayView.parent as? ViewGroup)?.removeView(originalOverlayView)
        balloonWindow.balloon.overlayWindow.contentView = composeView
        composeView.setContent {
            Box {
                // The factory returns the existing view instead of creating one. Box draws later
                // children above earlier ones, so currentContent appears on top.
                AndroidView(
                    factory = { originalOverlayView },
                )
                currentContent()
            }
        }
    }
}
