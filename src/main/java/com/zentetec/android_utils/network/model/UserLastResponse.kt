/*
 * Gson reads the user-last reply; status and is_new arrive as JSON numbers, not booleans.
 */
package com.zentetec.android_utils.network.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class UserLastResponse(
    @SerializedName("statusCode")
    val statusCode : Int,
    @SerializedName("status")
    val status : Int,
    @SerializedName("is_new")
    val isNew : Int,
)
