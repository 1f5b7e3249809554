/*
 * Exception built from an unauthorized response's code, message and nullable OkHttp error body.
 */
package com.zentetec.android_utils.network.exception

import okhttp3.ResponseBody

class UnauthorizedException(
    code: Int,
    message: String,
    errorBody: ResponseBody?
) : Exception()
