/*
 * Turns an isLoading flag into a State whose switch to true waits until becomeLoadingThreshold has
 * passed since the last emitted value, while other cases emit at once. produceState holds the last
 * emitted flag with its emission time and reruns on each key change. A derived state exposes only
 * the flag, and an optional log tag traces each decision.
 */
package money.com.invoicemanager.base.presentation.composables.extension

import android.util.Log
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.produceState
import androidx.compose.runtime.remember
import app.util.unwrapResult
import java.time.Duration
import java.time.ZonedDateTime
import kotlin.time.Duration.Companion.nanoseconds
import kotlin.time.Duration.Companion.seconds
import kotlin.time.DurationUnit
import kotlinx.coroutines.delay

@Composable
fun produceDelayedLoading(
    isLoading: Boolean,
    becomeLoadingThreshold: kotlin.time.Duration,
    logTag: String? = null
): State<Boolean> {
    // The initial pair is false stamped at creation, so the first true is timed from when this
    // composable first ran.
    val loadingState = produceState(Pair(false, ZonedDateTime.now()), isLoading, becomeLoadingThreshold) {
        val state = value
        val now = ZonedDateTime.now()
        val shouldDelay = isLoading && !state.first && ZonedDateTime.now() > state.second

        if (shouldDelay) {
            val duration = Duration.between(state.second, now).run {
                seconds.seconds + nano.nanoseconds
            }
            // Example: with a threshold of 1s and 0.3s since the last emission, the wait is 0.7s;
            // if 1.2s had passed, true is emitted with no wait.
            if (duration < becomeLoadingThreshold) {
                val delayDuration = becomeLoadingThreshold - duration
                logTag?.let { Log.e(it, "produceDelayedLoading: Will delay isLoading[true] with ${delayDuration.toDouble(DurationUnit.SECONDS)}s.") }
                kotlin.runCatching {
                    delay(delayDuration)
                }.unwrapResult()
            }
        }
        else {
            logTag?.let { Log.e(it, "produceDelayedLoading: Will not delay isLoading[$isLoading].") }
        }

        val afterNow = ZonedDateTime.now()
        logTag?.let {
            val gap = Duration.between(state.second, afterNow).run {
                seconds.seconds + nano.nanoseconds
            }
            Log.d(it, "produceDelayedLoading: emitting $isLoading with gap of ${gap.toDouble(DurationUnit.SECONDS)}s.")
        }
        value = Pair(isLoading, afterNow)
    }

    val compressedState = remember {
        // Readers recompose only when the flag changes, not when a rerun re-emits the same flag
        // with a newer timestamp.
        derivedStateOf { loadingState.value.first }
    }

    LaunchedEffect(key1 = compressedState.value) {
        logTag?.let { Log.d(it, "produceDelayedLoading: derive state emitting ${compressedState.value} $compressedState.") }
    }

    return compressedState
}
