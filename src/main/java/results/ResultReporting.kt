package results

import reporting.ErrorReporter

/** Sends a failure to the error reporter and hands the result on unchanged. */
fun <T> Result<T>.reportFailure(): Result<T> = onFailure { ErrorReporter.getInstance().report(it) }
