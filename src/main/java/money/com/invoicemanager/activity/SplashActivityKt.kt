package money.com.invoicemanager.activity

import android.content.Intent
import androidx.activity.ComponentActivity
import androidx.core.util.Consumer
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow

fun ComponentActivity.intentFlow(): Flow<Intent> =
    callbackFlow {
        // The launching intent is sent first, so collectors get it before any later new intent.
        trySend(intent)

        // The same listener instance is needed so that it can be removed again.
        val listener = Consumer<Intent> { intent ->
            trySend(intent)
        }
        addOnNewIntentListener(listener)

        // Keeps the flow open until the collector cancels, then unregisters the listener.
        awaitClose {
            removeOnNewIntentListener(listener)
        }
    }
