/*
 * Adapts a ServerUtils.CallbackProvider to an OkHttp Callback: network and JSON parse errors go to
 * ErrorReporter, and then every outcome reaches the provider's onComplete.
 */
package money.com.invoicemanager.lib.web

import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response
import org.json.JSONException
import org.json.JSONObject
import reporting.ErrorReporter
import java.io.IOException

fun toCallback(callback: ServerUtils.CallbackProvider) = object : Callback {
    override fun onFailure(call: Call, e: IOException) {
        // Report the error that occurred.
        ErrorReporter.getInstance().report(e)

        // -1 means that no HTTP status was received.
        callback.onComplete(false, -1, null, e)
    }

    override fun onResponse(call: Call, response: Response) {
        val code = response.code
        val success = response.isSuccessful

        var json: JSONObject? = null
        var error: JSONException? = null
        try {
            // A null body leaves json null with no error, while a body that is not JSON (an empty
            // string, for example) sets error instead.
            response.body?.string()?.let {
                json = JSONObject(it)
            }
        } catch (e: JSONException) {
            error = e
        }

        // Report the error that occurred (if any).
        error?.let { ErrorReporter.getInstance().report(it) }

        callback.onComplete(success, code, json, error as Throwable?)
    }
}
