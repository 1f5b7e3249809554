/*
 * Runs a Compose view as its own full-size translucent application panel, using the host view's
 * window token. The caller sets the parent composition and content, then calls addToWindow, then
 * later calls dispose. The view copies the host's lifecycle, view-model-store and saved-state
 * owners, so composables inside it work as they would in the host.
 */
package money.com.invoicemanager.base.presentation.composables

import android.content.Context
import android.graphics.PixelFormat
import android.view.View
import android.view.WindowManager
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionContext
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.platform.AbstractComposeView
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.findViewTreeViewModelStoreOwner
import androidx.lifecycle.setViewTreeLifecycleOwner
import androidx.lifecycle.setViewTreeViewModelStoreOwner
import androidx.savedstate.findViewTreeSavedStateRegistryOwner
import androidx.savedstate.setViewTreeSavedStateRegistryOwner
import money.com.invoicemanager.R
import java.util.UUID

class FullScreenLayout(
    private val composeView: View,
    uniqueId: UUID
) : AbstractComposeView(composeView.context) {

    private val windowManager = composeView.context.getSystemService(
        Context.WINDOW_SERVICE
    ) as WindowManager

    private val layoutParams: WindowManager.LayoutParams = createLayoutParams()

    /**
     * Content() reads this state, so setting a new lambda recomposes the window.
     */
    private val contentState = mutableStateOf<@Composable () -> Unit>({})

    private var content: @Composable () -> Unit
        get() = contentState.value
        set(value) {
            contentState.value = value
        }

    init {
        id = android.R.id.content
        // Copies the host's owners because this view sits in a separate window, outside the host's
        // view tree.
        setViewTreeLifecycleOwner(composeView.findViewTreeLifecycleOwner())
        setViewTreeViewModelStoreOwner(composeView.findViewTreeViewModelStoreOwner())
        setViewTreeSavedStateRegistryOwner(composeView.findViewTreeSavedStateRegistryOwner())
        // Tags the view with a string built from uniqueId, so two layouts never share this tag
        // value.
        setTag(
            R.id.compose_view_saveable_id_tag,
            "CustomLayout:$uniqueId"
        )
    }

    /**
     * Stays false until setContentAndParent runs. Until then, attaching to a window creates no
     * composition.
     */
    private var hasContent = false

    private fun createLayoutParams(): WindowManager.LayoutParams {
        val params = WindowManager.LayoutParams()
        params.type = WindowManager.LayoutParams.TYPE_APPLICATION_PANEL
        // The token is read once, at construction, so the host view must already be attached to a
        // window.
        params.token = composeView.applicationWindowToken
        params.width = WindowManager.LayoutParams.MATCH_PARENT
        params.height = WindowManager.LayoutParams.MATCH_PARENT
        params.format = PixelFormat.TRANSLUCENT
        params.flags = WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS
        return params
    }

    fun addToWindow() {
        windowManager.addView(this, layoutParams)
    }

    /**
     * Tears down the composition first, then clears the lifecycle owner, and only then removes the
     * view from the window manager.
     */
    fun dispose() {
        disposeComposition()
        setViewTreeLifecycleOwner(null)
        windowManager.removeViewImmediate(this)
    }

    fun setContentAndParent(
        parent: CompositionContext,
        content: @Composable () -> Unit
    ) {
        setParentCompositionContext(parent)
        this.content = content
        hasContent = true
    }

    /**
     * Because FullScreen calls setContentAndParent before addToWindow, the composition exists by
     * the time the view is attached.
     */
    override val shouldCreateCompositionOnAttachedToWindow: Boolean
        get() = hasContent

    @Composable
    override fun Content() {
        content()
    }
}
