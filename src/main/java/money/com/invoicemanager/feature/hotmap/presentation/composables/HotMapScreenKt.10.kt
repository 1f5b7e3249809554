package money.com.invoicemanager.feature.hotmap.presentation.composables

import android.widget.Toast
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.animateContentSize
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ElevatedCard
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.produceState
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.delay
import money.com.invoicemanager.R
import money.com.invoicemanager.feature.hotmap.domain.model.HotMapEventSource
import java.time.ZonedDateTime
import java.time.temporal.ChronoUnit

@Composable
fun HotMapRefreshingDoneToast(
    isRefreshing: Boolean,
    refreshingRequestEventSource: HotMapEventSource?,
) {
    val context = LocalContext.current
    // Created once per composition and reused for every show.
    val autoRefreshingToast =
        remember {
            Toast.makeText(context, R.string.hot_map_auto_refreshing, Toast.LENGTH_SHORT)
        }

    val currentIsRefreshing by rememberUpdatedState(isRefreshing)
    val currentRequestEventSource by rememberUpdatedState(refreshingRequestEventSource)
    val shouldShowAutoRefreshToast by
        produceState(false, isRefreshing) {
            value = !currentIsRefreshing && currentRequestEventSource == HotMapEventSource.FromAutoRefresh
        }

    // Keyed on the boolean, so the toast shows once per change to true, not on every
    // recomposition.
    LaunchedEffect(shouldShowAutoRefreshToast) {
        if (shouldShowAutoRefreshToast) {
            autoRefreshingToast.show()
        }
    }
}

@Composable
fun HotMapRefreshingToast(
    modifier: Modifier = Modifier,
    isRefreshing: Boolean,
    durationTimeMillis: Long = 1_000L,
) {
    // Lets the producer read the latest values without restarting when only the duration changes.
    val currentIsRefreshing by rememberUpdatedState(isRefreshing)
    val currentDurationTimeMillis by rememberUpdatedState(durationTimeMillis)

    // Keeps the toast visible for at least durationTimeMillis after it was shown.
    val shouldShowAndTimePair by
        produceState(
            initialValue = isRefreshing to ZonedDateTime.now(),
            currentIsRefreshing,
        ) {
            val (shown, timestamp) = value
            if (currentIsRefreshing) {
                // Records when the card became visible so a later stop can measure elapsed time
                // against it.
                value = currentIsRefreshing to ZonedDateTime.now()
                delay(currentDurationTimeMillis)
            } else {
                // On stop, the card stays up for whatever is left of durationTimeMillis since it
                // was shown. With 1000 ms and 300 ms elapsed, it waits 700 ms. A refresh longer
                // than the duration gives a negative rest, so it hides at once.
                val alreadyShowTimeSpentMs =
                    timestamp.until(
                        ZonedDateTime.now(),
                        ChronoUnit.MILLIS,
                    )

                val restOfDurationTimeMillis =
                    currentDurationTimeMillis - alreadyShowTimeSpentMs

                if (restOfDurationTimeMillis > 0) {
                    delay(restOfDurationTimeMillis)
                }

                // If refreshing starts again during the wait above, the key change cancels this
                // coroutine, so this hide never lands and the card stays visible.
                value = currentIsRefreshing to ZonedDateTime.now()
            }
        }

    AnimatedVisibility(
        visible = shouldShowAndTimePair.first,
        modifier = modifier,
        enter = fadeIn(),
        exit = fadeOut(),
    ) {
        ElevatedCard(
            colors =
                CardDefaults.elevatedCardColors(
                    containerColor = MaterialTheme.colorScheme.secondaryContainer,
                ),
        ) {
            CompositionLocalProvider(LocalTextStyle provides MaterialTheme.typography.bodyMedium) {
                Row(
                    modifier =
                        Modifier
                            .padding(
                                horizontal = 10.dp,
                                vertical = 6.dp,
                            ).animateContentSize(),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    CircularProgressIndicator(
                        modifier =
                            Modifier
                                .padding(start = 4.dp)
                                .size(20.dp),
                    )
                    Spacer(modifier = Modifier.width(12.dp))
                    Text(
                        text = stringResource(R.string.hot_map_auto_refreshing),
                    )
                    Spacer(modifier = Modifier.width(4.dp))
                }
            }
        }
    }
}
