package ng

import okhttp3.b0_2

/**
 * Empty carries nothing. Success keeps an eTag that may be null.
 */
sealed class ResponseResult {
    data class Success(val eTag: String?, val body: b0_2) : ResponseResult()
    object Empty : ResponseResult()
}
