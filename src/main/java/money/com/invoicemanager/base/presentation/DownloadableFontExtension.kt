/*
 * Fetches a downloadable font through the font provider and exposes it to Compose as state.
 * rememberGoogleFont starts with the default typeface, builds a provider request from the font's
 * family name and launches a one-time fetch. fetchTypeface turns the callback API into a suspend
 * call whose callbacks run on a shared background thread. The state is replaced only when a
 * typeface arrives.
 */
package money.com.invoicemanager.base.presentation

import android.content.Context
import android.graphics.Typeface
import android.os.Handler
import android.os.HandlerThread
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.core.provider.FontRequest
import androidx.core.provider.FontsContractCompat
import money.com.invoicemanager.R
import timber.log.Timber
import java.util.NoSuchElementException
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine

/**
 * One thread shared by all fetches, started on the first fetch.
 */
private val fontThread = HandlerThread("FontFetcher")

private suspend fun fetchTypeface(context: Context, request: FontRequest): Typeface {
    if (!fontThread.isAlive) {
        fontThread.start()
    }
    // Font callbacks are delivered on the dedicated fetcher thread
    val handler = Handler(fontThread.looper)
    return suspendCoroutine { cont ->
        FontsContractCompat.requestFont(
            context,
            request,
            object : FontsContractCompat.FontRequestCallback() {
                override fun onTypefaceRetrieved(typeface: Typeface?) {
                    // A null typeface is turned into a failure, so the caller gets either a
                    // Typeface or an exception.
                    typeface?.let(cont::resume)
                        ?: cont.resumeWithException(NullPointerException("Retrieved typeface is null."))
                }

                override fun onTypefaceRequestFailed(reason: Int) =
                    cont.resumeWithException(NoSuchElementException("reason: $reason"))
            },
            handler
        )
    }
}

@Composable
fun rememberGoogleFont(googleFont: CustomFont.Google): State<Typeface> {
    val context = LocalContext.current
    val typeface: MutableState<Typeface> = remember {
        mutableStateOf(Typeface.DEFAULT)
    }
    val fontRequest = remember {
        FontRequest(
            "com.google.android.gms.fonts",
            "com.google.android.gms",
            googleFont.fontName,
            R.array.com_google_android_gms_fonts_certs
        )
    }

    // A constant key means the fetch runs once while this stays in composition; errors are only
    // logged, leaving the default typeface in place.
    LaunchedEffect(true) {
        runCatching { fetchTypeface(context, fontRequest) }
            .onSuccess { typeface.value = it }
            .onFailure { Timber.w(it, "Failed to fetch Font: $googleFont") }
    }
    return typeface
}
