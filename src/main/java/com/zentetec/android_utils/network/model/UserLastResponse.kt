package com.zentetec.android_utils.network.model

import androidx.annotation.Keep
import ye.c_2

/**
 * status and isNew are Ints, not Booleans, so callers compare numbers.
 */
@Keep
data class UserLastResponse(
    @c_2("statusCode")
    val statusCode : Int,
    @c_2("status")
    val status : Int,
    @c_2("is_new")
    val isNew : Int,
)
