package com.zentetec.android_utils.network.model

import androidx.annotation.Keep
import ye.c_2

/**
 * Holds only statusCode; the other responses declare it themselves rather than extend this.
 */
@Keep
data class BaseResponse(
    @c_2("statusCode")
    val statusCode: Int,
)
