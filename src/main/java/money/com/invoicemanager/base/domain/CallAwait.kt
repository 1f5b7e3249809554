/*
 * Suspends until an OkHttp call returns a response. The request is enqueued through Firebase
 * Performance's OkHttp wrapper so that it is traced.
 */
package money.com.invoicemanager.base.domain

import com.google.firebase.perf.network.FirebasePerfOkHttpClient
import kotlinx.coroutines.suspendCancellableCoroutine
import okhttp3.Call
import okhttp3.Response

suspend fun Call.await(): Response =
    suspendCancellableCoroutine { continuation ->
        val callback = AwaitCallback(this, continuation)
        FirebasePerfOkHttpClient.enqueue(this, callback)
        // Cancelling the coroutine cancels the HTTP call through the callback.
        continuation.invokeOnCancellation(callback)
    }
