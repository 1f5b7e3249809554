/*
 * Gson model of a subscription reply listing current and expired serials plus a status code; every
 * field is nullable, so a missing key leaves null.
 */
package com.zentetec.android_utils.network.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class SubscribeResponse(
    @SerializedName("expiredSerials")
    val expiredSerials: List<ExpiredSerials>?,
    @SerializedName("serials")
    val serials: List<Serial>?,
    @SerializedName("statusCode")
    val statusCode: Int?
) {
    /**
     * Maps snake_case keys to camelCase fields; end_at is read as a Long.
     */
    @Keep
    data class ExpiredSerials(
        @SerializedName("coupon_code_id")
        val couponCodeId: Int?,
        @SerializedName("end_at")
        val endAt: Long?,
        @SerializedName("order_id")
        val orderId: Int?,
        @SerializedName("serial_id")
        val serialId: Int?,
        @SerializedName("source")
        val source: Int?,
        @SerializedName("title")
        val title: String?
    )
    /**
     * Has the same fields and keys as ExpiredSerials, but is a separate type used for the serials
     * list.
     */
    @Keep
    data class Serial(
        @SerializedName("coupon_code_id")
        val couponCodeId: Int?,
        @SerializedName("end_at")
        val endAt: Long?,
        @SerializedName("order_id")
        val orderId: Int?,
        @SerializedName("serial_id")
        val serialId: Int?,
        @SerializedName("source")
        val source: Int?,
        @SerializedName("title")
        val title: String?
    )
}
