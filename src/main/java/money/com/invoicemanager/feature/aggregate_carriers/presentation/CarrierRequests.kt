/*
 * Wraps two callback-based server calls as suspend functions. Each one passes ApiService a
 * JsonResultListener whose onResult resumes the waiting coroutine with the success flag paired
 * with the optional JSON body. Its callback wraps that same listener in a JsonCallback. Only
 * awaitRequestWithContext needs a Context.
 */
package money.com.invoicemanager.feature.aggregate_carriers.presentation

import android.content.Context
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import money.com.invoicemanager.helper.ApiService
import money.com.invoicemanager.lib.web.ServerUtils
import okhttp3.Callback
import org.json.JSONObject

// Suspends until the server callback delivers the success flag and the response body.
internal suspend fun awaitRequestWithContext(context: Context, params: HashMap<String, String>): Pair<Boolean, JSONObject?> =
        suspendCoroutine { continuation ->
            ApiService.bindCbecCarrier(context, params, object : ServerUtils.JsonResultListener {
                override fun onResult(success: Boolean, result: JSONObject?) {
                    // suspendCoroutine allows a single resume, so a second onResult call throws
                    // IllegalStateException. If onResult never fires, the caller stays suspended,
                    // and this suspension cannot be cancelled.
                    continuation.resume(success to result)
                }

                // Each read builds a new JsonCallback around this listener.
                override val callback: Callback get() = ServerUtils.JsonCallback(this)
            })
        }

internal suspend fun awaitRequest(params: HashMap<String, String>): Pair<Boolean, JSONObject?> =
        suspendCoroutine { continuation ->
            ApiService.submitCbecEmail(params, object : ServerUtils.JsonResultListener {
                override fun onResult(success: Boolean, result: JSONObject?) {
                    continuation.resume(success to result)
                }

                override val callback: Callback get() = ServerUtils.JsonCallback(this)
            })
        }
