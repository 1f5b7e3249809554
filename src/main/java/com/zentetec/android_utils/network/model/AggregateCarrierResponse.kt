package com.zentetec.android_utils.network.model

import androidx.annotation.Keep
import ye.c_2

/**
 * carriers is the only nullable field, so callers must handle null as well as an empty list.
 */
@Keep
data class AggregateCarrierResponse(
    @c_2("code")
    val code: Int,

    @c_2("msg")
    val msg: String,

    @c_2("cardNo")
    val cardNo: String,

    @c_2("cardType")
    val cardType: String,

    @c_2("v")
    val v: String,

    @c_2("hashSerial")
    val hashSerial: String,

    @c_2("carriers")
    val carriers: List<Carrier>?
) {
    /**
     * Kept separately, since shrinking could otherwise rename or remove this nested class.
     */
    @Keep
    data class Carrier(
        @c_2("carrierId2")
        val carrierId2: String,

        @c_2("carrierName")
        val carrierName: String,

        @c_2("carrierType")
        val carrierType: String
    )
}
