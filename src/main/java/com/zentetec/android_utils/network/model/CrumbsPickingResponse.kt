/*
 * Gson-mapped reply with statusCode; @SerializedName binds the JSON key access_token to
 * accessToken.
 */
package com.zentetec.android_utils.network.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class CrumbsPickingResponse(
    @SerializedName("statusCode")
    val statusCode: Int,
    @SerializedName("access_token")
    val accessToken: String
)
