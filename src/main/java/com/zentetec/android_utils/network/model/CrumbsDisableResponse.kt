/*
 * Gson-mapped reply carrying a numeric statusCode and msg text, kept for reflection by @Keep.
 */
package com.zentetec.android_utils.network.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class CrumbsDisableResponse(
    @SerializedName("statusCode")
    val statusCode: Int,
    @SerializedName("msg")
    val msg: String
)
