package com.zentetec.android_utils.network.model

import androidx.annotation.Keep
import ye.c_2

@Keep
data class AuthResponse(
    @c_2("statusCode")
    val statusCode: Int,

    @c_2("userId")
    val userId: Int,

    @c_2("id")
    val id: String,

    @c_2("refresh_id")
    val refreshId: String,

    @c_2("money_token_expired")
    val expiredTimeInSec: Long,

    @c_2("remaining_refresh_times")
    val refreshLimitTimes: Int,

    @c_2("picture")
    val avatarUrl: String,
)
