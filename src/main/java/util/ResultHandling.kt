package util

import reporting.ErrorReporter

/** Reports the failure of a failed result and hands the result on unchanged. */
fun <T> Result<T>.handleResult(): Result<T> =
    onFailure { ErrorReporter.getInstance().recordException(it) }
