/*
 * Gson-bound login reply, where several JSON keys differ from the Kotlin names:
 * money_token_expired fills expiredTimeInSec, remaining_refresh_times fills refreshLimitTimes and
 * picture fills avatarUrl.
 */
package com.zentetec.android_utils.network.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class AuthResponse(
    @SerializedName("statusCode")
    val statusCode: Int,

    @SerializedName("userId")
    val userId: Int,

    @SerializedName("id")
    val id: String,

    @SerializedName("refresh_id")
    val refreshId: String,

    @SerializedName("money_token_expired")
    val expiredTimeInSec: Long,

    @SerializedName("remaining_refresh_times")
    val refreshLimitTimes: Int,

    @SerializedName("picture")
    val avatarUrl: String,
)
