/*
 * LiveData and tracing helpers: observeOnce forwards the first value and then detaches, and
 * withTrace times a suspending block with a Firebase Performance trace.
 */
package money.com.invoicemanager.utils

import androidx.lifecycle.LiveData
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import com.google.firebase.perf.FirebasePerformance
import com.google.firebase.perf.metrics.Trace

fun <T> LiveData<T>.observeOnce(lifecycleOwner: LifecycleOwner, observer: Observer<T>) {
    observe(lifecycleOwner, object : Observer<T> {
        override fun onChanged(value: T) {
            observer.onChanged(value)
            // Removed after forwarding, so later changes are not delivered.
            removeObserver(this)
        }
    })
}

suspend inline fun <E> withTrace(name: String, crossinline block: suspend (Trace) -> E): E {
    val trace = FirebasePerformance.startTrace(name)
    // The finally block stops the trace even if the block throws or is cancelled.
    try {
        return block(trace)
    } finally {
        trace.stop()
    }
}
