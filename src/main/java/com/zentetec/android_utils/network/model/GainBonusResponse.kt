package com.zentetec.android_utils.network.model

import androidx.annotation.Keep
import ye.c_2

/**
 * Detail is nullable, so callers must handle a response that carries no bonus entry.
 */
@Keep
data class GainBonusResponse(
    @field:c_2("statusCode") val statusCode: Int,
    @field:c_2("bouns") val detail: Detail?,
) {
    @Keep
    data class Detail(
        @field:c_2("point") val point: Int,
        @field:c_2("title") val title: String,
        @field:c_2("used_times") val usedTimes: Int,
        @field:c_2("message") val message: String,
    )
}
