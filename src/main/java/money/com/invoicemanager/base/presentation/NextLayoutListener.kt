/*
 * Resumes a suspended coroutine the first time the observed view reports a layout change.
 */
package money.com.invoicemanager.base.presentation

import android.view.View
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

internal class NextLayoutListener(
   private val continuation: CancellableContinuation<Unit>
) : View.OnLayoutChangeListener {

   override fun onLayoutChange(
      view: View,
      left: Int,
      top: Int,
      right: Int,
      bottom: Int,
      oldLeft: Int,
      oldTop: Int,
      oldRight: Int,
      oldBottom: Int
   ) {
      // Removing itself first means a later layout cannot resume the same continuation a second
      // time.
      view.removeOnLayoutChangeListener(this)
      continuation.resume(Unit)
   }
}
