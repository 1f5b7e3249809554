/*
 * Sets a SlidingTabLayout's height to its tab strip's measured height once both views are laid
 * out. It can be called from a suspending caller or started as a fire-and-forget launch.
 */
package money.com.invoicemanager.base.domain

import androidx.core.view.updateLayoutParams
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import money.com.invoicemanager.base.presentation.awaitLayoutIfNeeded
import money.com.invoicemanager.view.SlidingTabLayout

suspend fun SlidingTabLayout.wrapHeightToChildren() {
    // Views must be measured and resized on the main thread. The immediate dispatcher skips a
    // redispatch when the caller is already on the main thread.
    withContext(Dispatchers.Main.immediate) {
        awaitLayoutIfNeeded()
        tabStrip.awaitLayoutIfNeeded()

        updateLayoutParams {
            height = tabStrip.measuredHeight
        }
    }
}

// Runs the resize in the view's lifecycle scope, if the view is attached to one.
fun SlidingTabLayout.tryWrapHeightToChildren() {
    findViewTreeLifecycleOwner()?.lifecycleScope?.launch {
        wrapHeightToChildren()
    }
}
