/*
 * Inline timing helpers that run a block and measure how long it took with the monotonic clock, so
 * wall-clock changes do not affect the figure; they hand back either the block's result or the
 * total seconds.
 */
@file:JvmName("InvoicePeriodKt")

package money.com.invoicemanager.invoicefetcher

import kotlin.time.DurationUnit
import kotlin.time.ExperimentalTime
import kotlin.time.TimeSource

@OptIn(ExperimentalTime::class)
inline fun <T> measureTimeAndLog(tag: String, block: () -> T): T {
    val start = TimeSource.Monotonic.markNow()
    // An exception from block propagates and skips the measurement.
    val result = block()
    StringBuilder().apply {
        append("$tag - Duration(s): ${start.elapsedNow().toDouble(DurationUnit.SECONDS)}")
    }
    return result
}

@OptIn(ExperimentalTime::class)
suspend inline fun <T> suspendMeasureTimeAndLog(tag: String, block: suspend () -> T): T {
    val start = TimeSource.Monotonic.markNow()
    val result = block()
    StringBuilder().apply {
        append("$tag - Duration(s): ${start.elapsedNow().toDouble(DurationUnit.SECONDS)}")
    }
    return result
}

@OptIn(ExperimentalTime::class)
suspend inline fun <T> suspendRepeatAndMeasureTime(repeatTime: Int, tag: String, block: suspend () -> T): Double {
    val start = TimeSource.Monotonic.markNow()
    repeat(repeatTime) {
        block()
    }
    val totalDurationSeconds = start.elapsedNow().toDouble(DurationUnit.SECONDS)
    StringBuilder().apply {
        append(
            "$tag - Averaged Duration(s): ${totalDurationSeconds / repeatTime} " +
                    "Total (repeat: $repeatTime): $totalDurationSeconds"
        )
    }
    return totalDurationSeconds
}
