/*
 * Gson maps a wallet-balance JSON object onto flat fields, each bound to its key by
 * @SerializedName, so a key such as envolope must keep the server's spelling even if the property
 * is renamed.
 */
package com.zentetec.android_utils.network.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Every count is Int, so a JSON number beyond the Int range makes Gson fail; only expiredTime is
 * read as Long.
 */
@Keep
data class WalletPointResponse(
    @SerializedName("diamond")
    val diamond: Int,
    @SerializedName("diamond_life")
    val diamondLife: Int,
    @SerializedName("envolope")
    val envolope: Int,
    @SerializedName("event_left_point")
    val eventLeftPoint: Int,
    @SerializedName("event_modal_point")
    val eventModalPoint: Int,
    @SerializedName("event_right_point")
    val eventRightPoint: Int,
    @SerializedName("expired_diamond")
    val expiredDiamond: Int,
    @SerializedName("expired_point")
    val expiredPoint: Int,
    @SerializedName("expired_time")
    val expiredTime: Long,
    @SerializedName("friend_invoice")
    val friendInvoice: Int,
    @SerializedName("invoice")
    val invoice: Int,
    @SerializedName("m_coin")
    val mCoin: Int,
    @SerializedName("point")
    val point: Int,
    @SerializedName("point_life")
    val pointLife: Int,
    @SerializedName("statusCode")
    val statusCode: Int,
    @SerializedName("ticket")
    val ticket: Int,
    @SerializedName("user_id")
    val userId: String,
)
