package money.com.invoicemanager.base.presentation

import android.view.View
import androidx.core.view.ViewCompat
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext

/**
 * Runs on the main thread. It returns at once if the view is already laid out with no layout
 * pending, and otherwise waits for the next pass.
 */
suspend fun View.awaitLayoutIfNeeded() = withContext(Dispatchers.Main.immediate) {
   if (!ViewCompat.isLaidOut(this@awaitLayoutIfNeeded) || isLayoutRequested) {
      awaitNextLayout()
   }
}

// Suspends until the view's next layout pass; the listener is removed if the caller is cancelled.
suspend fun View.awaitNextLayout() = withContext(Dispatchers.Main.immediate) {
   suspendCancellableCoroutine { continuation ->
      val listener = NextLayoutListener(continuation)
      continuation.invokeOnCancellation {
         removeOnLayoutChangeListener(listener)
      }
      addOnLayoutChangeListener(listener)
   }
}
