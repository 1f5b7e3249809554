package com.zentetec.android_utils.network.model

import androidx.annotation.Keep
import ye.c_2

/**
 * Every field is non-null and has no default, so constructing this requires all seventeen values.
 * expiredTime is the only Long; the other counts are Int, and userId is a String.
 */
@Keep
data class WalletPointResponse(
    @c_2("diamond")
    val diamond: Int,
    @c_2("diamond_life")
    val diamondLife: Int,
    @c_2("envolope")
    val envolope: Int,
    @c_2("event_left_point")
    val eventLeftPoint: Int,
    @c_2("event_modal_point")
    val eventModalPoint: Int,
    @c_2("event_right_point")
    val eventRightPoint: Int,
    @c_2("expired_diamond")
    val expiredDiamond: Int,
    @c_2("expired_point")
    val expiredPoint: Int,
    @c_2("expired_time")
    val expiredTime: Long,
    @c_2("friend_invoice")
    val friendInvoice: Int,
    @c_2("invoice")
    val invoice: Int,
    @c_2("m_coin")
    val mCoin: Int,
    @c_2("point")
    val point: Int,
    @c_2("point_life")
    val pointLife: Int,
    @c_2("statusCode")
    val statusCode: Int,
    @c_2("ticket")
    val ticket: Int,
    @c_2("user_id")
    val userId: String,
)
