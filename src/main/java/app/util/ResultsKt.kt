package app.util

import java.util.concurrent.CancellationException

/**
 * Rethrows the failure of this result if it is a [CancellationException], so that coroutine
 * cancellation is not swallowed by [kotlin.runCatching]; otherwise returns the result unchanged.
 *
 * @see [kotlin.runCatching] */
internal fun <T> Result<T>.unwrapResult(): Result<T> {
    val exception = exceptionOrNull()
    // Success and non-cancellation failures pass through unchanged for the caller to handle.
    if (exception is CancellationException) {
        throw exception
    }
    return this
}
