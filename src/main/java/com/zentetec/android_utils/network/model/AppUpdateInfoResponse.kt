package com.zentetec.android_utils.network.model

import androidx.annotation.Keep
import ye.c_2

/**
 * isNeedUpdate is an Int, not a Boolean, so compare its value.
 */
@Keep
data class AppUpdateInfoResponse(
    @c_2("statusCode")
    val statusCode: Int,

    @c_2("isNeedUpdate")
    val isNeedUpdate: Int,
)
