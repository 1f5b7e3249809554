/*
 * Sends HTTP GET and form POST requests through one shared OkHttp client, in three styles.
 * Blocking calls return the body text, or an error string that begins with "0,". Enqueued calls
 * hand their results to an OkHttp Callback. Suspend calls return the Response wrapped in a Result.
 * Every URL passes through ServerUrls.resolve before the request is built. JsonCallback parses
 * response bodies into JSONObject and narrows each outcome, through a ResponseHandler, to the
 * success flag and JSON that a JsonResultListener receives.
 */
package money.com.invoicemanager.lib.web

import com.google.firebase.perf.network.FirebasePerfOkHttpClient
import money.com.invoicemanager.MyApplication
import money.com.invoicemanager.core.network.ServerUrls
import money.com.invoicemanager.base.domain.await
import okhttp3.Call
import okhttp3.Callback
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import org.json.JSONException
import org.json.JSONObject
import reporting.ErrorReporter
import java.io.IOException

@Suppress("TooManyFunctions", "Deprecation")
object ServerUtils {

    /**
     * The client is built on first access from the application's builder, and every request in
     * this object then shares it.
     */
    val okHttpClient: OkHttpClient by lazy { MyApplication.orCreateHttpClientBuilder.build() }

    /**
     * Reusable response callback implementation.
     *
     * Handles parsing the server response, to avoid duplicating the parsing code in each field, and
     * provides a common error reporting and handling.
     */
    @Suppress("UseDataClass")
    class JsonCallback(callback: JsonResultListener) : Callback {

        /**
         * Every outcome passes through this adapter, which keeps only the success flag and the
         * JSON for the listener.
         */
        private val handler: ResponseHandler = ResponseAdapter(callback)

        override fun onFailure(call: Call, e: IOException) {
            ErrorReporter.getInstance().report(e)
            // -1 stands for "no HTTP status"; the IOException is passed along, but ResponseAdapter
            // discards it.
            handler.onComplete(false, -1, null, e)
        }

        /**
         * A non-2xx response still has its body parsed, since success only mirrors isSuccessful,
         * so a listener can get false together with a non-null JSON error body.
         */
        override fun onResponse(call: Call, response: Response) {
            val code = response.code
            val success = response.isSuccessful

            var json: JSONObject? = null
            var error: JSONException? = null
            try {
                // A null body gives null json and no error; an unparseable body gives null json
                // and a reported JSONException.
                response.body?.string()?.let {
                    json = JSONObject(it)
                }
            } catch (e: JSONException) {
                error = e
            }

            // Report the error that occurred (if any).
            error?.let { ErrorReporter.getInstance().report(it) }

            handler.onComplete(
                    success, code, json, error)
        }

        /**
         * The response code and the error are dropped here, so a listener cannot tell a network
         * failure from an unparseable body.
         */
        private class ResponseAdapter(val listener: JsonResultListener) : ResponseHandler {
            override fun onComplete(success: Boolean, responseCode: Int, json: JSONObject?, error: Throwable?) {
                listener.onResult(success, json)
            }
        }
    }

    /**
     * Receives the outcome of an HTTP call.
     */
    interface ResponseHandler {
        /**
         * Called when the request has completed or failed.
         */
        fun onComplete(success: Boolean, responseCode: Int, json: JSONObject?, error: Throwable?)
    }

    @Suppress("UseDataClass")
    interface CallbackProvider {
        /**
         * Called when the request has completed or failed.
         */
        fun onComplete(success: Boolean, responseCode: Int, json: JSONObject?, error: Throwable?)

        val callback: Callback
    }

    @Suppress("UseDataClass")
    interface JsonResultListener {

        /**
         * Called on completion of an async json retrieval request.
         * @param success - successful result or not
         * @param jsonObject - the result json object.
         */
        fun onResult(success: Boolean, jsonObject: JSONObject?)

        /**
         * The okhttp callback that forwards the result of the query to us.
         */
        val callback: Callback
    }

    /**
     * Blocks the calling thread until the response is read. Any exception turns into "0," plus its
     * message; for example, a null body makes !! throw an exception with no message, which returns
     * "0,null". The HTTP status is not checked, so an error response's body is returned as is.
     */
    @JvmStatic
    fun fetchUrl(url: String): String {
        val client = okHttpClient
        try {
            val response = FirebasePerfOkHttpClient.execute(client
                    .newCall(Request.Builder()
                            .url(ServerUrls.resolve(url))
                            .build()))
            return response.body!!.string()
        } catch (e: Exception) {
            e.printStackTrace()
            ErrorReporter.getInstance().report(e)
            return "0," + e.message
        }

    }

    /**
     * Returns at once, and OkHttp invokes callback later on one of its dispatcher threads.
     */
    @JvmStatic
    fun enqueueGet(url: String, callback: Callback) {
        FirebasePerfOkHttpClient.enqueue(okHttpClient
                .newCall(Request.Builder()
                        .url(ServerUrls.resolve(url))
                        .get()
                        .build()
                ), callback)
    }

    /**
     * Exceptions thrown while building the request or awaiting the call become Result.failure
     * instead of propagating to the caller.
     */
    suspend fun getHttpCall(url: String, moneyAccessToken: String?): Result<Response> = runCatching {
        val call = okHttpClient
                .newCall(Request.Builder()
                        .url(ServerUrls.resolve(url))
                        .apply {
                            // A null or blank token sends the request without the X-Money header.
                            if (!moneyAccessToken.isNullOrBlank()) {
                                header("X-Money", "Bearer $moneyAccessToken")
                            }
                        }
                        .get()
                        .build()
                )
        return@runCatching call.await()
    }

    /**
     * Follows the same blocking contract and "0," error format as fetchUrl, but sends hashmap as a
     * URL-encoded form body.
     */
    @JvmStatic
    fun postForm(url: String, hashmap: HashMap<String, String>): String {
        val buff = StringBuffer()
        try {
            val client = okHttpClient
            val formBuilder = FormBody.Builder()
            // Null values, which Java callers can put in the map, are skipped instead of being
            // added to the form.
            for (key in hashmap.keys) {
                val value = hashmap[key]
                if (value != null) formBuilder.add(key, value)
            }
            val formBody = formBuilder.build()
            val response = FirebasePerfOkHttpClient.execute(client
                    .newCall(Request.Builder()
                            .url(ServerUrls.resolve(url))
                            .post(formBody)
                            .build()))

            buff.append(response.body!!.string())
        } catch (e: Exception) {
            e.printStackTrace()
            ErrorReporter.getInstance().report(e)
            buff.append("0,")
            buff.append(e.message)
        }

        return buff.toString()
    }

    /**
     * Builds the same form body as postForm but returns immediately; the response or failure
     * reaches callback asynchronously.
     */
    @JvmStatic
    fun enqueuePostForm(url: String, hashmap: HashMap<String, String>, callback: Callback) {
        val client = okHttpClient
        val formBuilder = FormBody.Builder()
        for (key in hashmap.keys) {
            val value = hashmap[key]
            if (value != null) formBuilder.add(key, value)
        }
        val formBody = formBuilder.build()
        FirebasePerfOkHttpClient.enqueue(client
                .newCall(Request.Builder()
                        .url(ServerUrls.resolve(url))
                        .post(formBody)
                        .build()),
                callback)
    }

    /**
     * Form-body counterpart of getHttpCall: the token defaults to null, so omitting it sends no
     * X-Money header.
     */
    suspend fun postHttpCall(url: String, hashmap: HashMap<String, String>, moneyAccessToken: String? = null): Result<Response> = runCatching {
        val client = okHttpClient
        val formBuilder = FormBody.Builder()
        for (key in hashmap.keys) {
            val value = hashmap[key]
            if (value != null) formBuilder.add(key, value)
        }
        val formBody = formBuilder.build()
        val call = client
                .newCall(Request.Builder()
                        .url(ServerUrls.resolve(url))
                        .apply {
                            if (!moneyAccessToken.isNullOrBlank()) {
                                header("X-Money", "Bearer $moneyAccessToken")
                            }
                        }
                        .post(formBody)
                        .build())
        return@runCatching call.await()
    }

    @JvmStatic
    fun postFormSync(url: String, hashmap: HashMap<String, String>): String {
        // Only delegates to postForm, which already blocks.
        return postForm(url, hashmap)
    }

}
