package results

import timber.log.Timber

/** Logs the failure of this result, if any, and hands the result on unchanged. */
fun <T> Result<T>.reportFailure(): Result<T> = onFailure { Timber.e(it) }
