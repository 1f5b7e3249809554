/*
 * Gson model of a bonus-gain reply: a status code and a Detail read from key "bouns", which is
 * null when that key is absent.
 */
package com.zentetec.android_utils.network.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class GainBonusResponse(
    @field:SerializedName("statusCode") val statusCode: Int,
    @field:SerializedName("bouns") val detail: Detail?,
) {
    @Keep
    data class Detail(
        @field:SerializedName("point") val point: Int,
        @field:SerializedName("title") val title: String,
        @field:SerializedName("used_times") val usedTimes: Int,
        @field:SerializedName("message") val message: String,
    )
}
