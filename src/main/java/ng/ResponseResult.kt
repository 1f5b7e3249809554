/*
 * Success holds an optional eTag and a raw OkHttp body, which can be read once.
 */
package ng

import okhttp3.ResponseBody

sealed class ResponseResult {
    data class Success(val eTag: String?, val body: ResponseBody) : ResponseResult()
    object Empty : ResponseResult()
}
