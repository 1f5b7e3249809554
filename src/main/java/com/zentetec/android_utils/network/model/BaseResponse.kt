/*
 * Gson-bound reply that reads only the statusCode key, and Gson by default skips any other fields
 * in the body.
 */
package com.zentetec.android_utils.network.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class BaseResponse(
    @SerializedName("statusCode")
    val statusCode: Int,
)
