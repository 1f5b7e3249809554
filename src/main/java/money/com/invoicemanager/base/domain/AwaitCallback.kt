/*
 * Bridges an asynchronous OkHttp call to a suspended coroutine. A response or failure resumes the
 * continuation, and coroutine cancellation invokes this same object to cancel the call.
 */
package money.com.invoicemanager.base.domain

import kotlinx.coroutines.CancellableContinuation
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response
import java.io.IOException
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

internal class AwaitCallback(
    private val call: Call,
    private val continuation: CancellableContinuation<Response>,
) : Callback,
    (Throwable?) -> Unit {
    override fun invoke(cause: Throwable?) {
        try {
            call.cancel()
        } catch (_: Throwable) {
        }
    }

    override fun onFailure(
        call: Call,
        e: IOException,
    ) {
        // A failure caused by our own cancellation is dropped, because the cancelled continuation
        // must not be resumed.
        if (call.isCanceled()) {
            return
        }

        continuation.resumeWithException(e)
    }

    override fun onResponse(
        call: Call,
        response: Response,
    ) {
        // If the coroutine was cancelled meanwhile, the response is closed rather than left open.
        continuation.resume(response) { response.close() }
    }
}
