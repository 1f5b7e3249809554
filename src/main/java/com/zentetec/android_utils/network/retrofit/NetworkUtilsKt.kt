package com.zentetec.android_utils.network.retrofit

import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import com.zentetec.android_utils.network.exception.UnauthorizedException
import retrofit2.HttpException
import retrofit2.Response

/**
 * Get the response body; throw UnauthorizedException on 401 and HttpException on other failures.
 */
internal fun <T : Response<R>, R> T.getBodyOrThrow(): R = run {
    // The order matters: 401 is only checked for non-2xx responses, and any other failure becomes
    // HttpException.
    when {
        // A 2xx response with a null body, such as 204, throws IllegalStateException rather than
        // HttpException.
        isSuccessful -> requireBody()
        // errorBody() may be null here and is passed on as is.
        code() == 401 -> throw UnauthorizedException(code(), message(), errorBody())
        else -> throw HttpException(this)
    }
}

/**
 * Wrap the token in a bearer header.
 */
internal fun String.toBearerHeader() = "Bearer $this"

/**
 * Get the response body, or throw an exception if it's null.
 */
private fun <T : Response<R>, R> T.requireBody(): R = body() ?: throw IllegalStateException("Response.body() return null")

/**
 * Get the response error body, or throw an exception if it's null.
 */
private fun <T : Response<R>, R> T.requireErrorBody() = errorBody() ?: throw IllegalStateException("Response.errorBody() return null")

/**
 * Get app version or empty string.
 */
private fun Context.getAppVersionName(): String =
    runCatching {
        // PackageInfoFlags exists from API 33, where the int-flag overload is deprecated. Older
        // devices must use the int overload.
        val packageInfo = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
            packageManager.getPackageInfo(packageName, PackageManager.PackageInfoFlags.of(0))
        else
            packageManager.getPackageInfo(packageName, 0)
        // A failed lookup throws inside runCatching and yields "".
        packageInfo.versionName
    }.getOrDefault("")
