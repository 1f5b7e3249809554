/*
 * Holds a JSON reply read by Gson, with top-level card fields and a nested carrier list, and @Keep
 * keeps both classes through code shrinking.
 */
package com.zentetec.android_utils.network.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class AggregateCarrierResponse(
    @SerializedName("code")
    val code: Int,

    @SerializedName("msg")
    val msg: String,

    @SerializedName("cardNo")
    val cardNo: String,

    @SerializedName("cardType")
    val cardType: String,

    @SerializedName("v")
    val v: String,

    @SerializedName("hashSerial")
    val hashSerial: String,

    @SerializedName("carriers")
    val carriers: List<Carrier>?
) {
    /**
     * One carrier entry, and because the enclosing carriers list is nullable, callers must handle
     * it being absent from the reply.
     */
    @Keep
    data class Carrier(
        @SerializedName("carrierId2")
        val carrierId2: String,

        @SerializedName("carrierName")
        val carrierName: String,

        @SerializedName("carrierType")
        val carrierType: String
    )
}
