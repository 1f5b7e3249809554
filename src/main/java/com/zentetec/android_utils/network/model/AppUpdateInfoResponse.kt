/*
 * Gson-bound update-check reply, in which isNeedUpdate arrives as an Int rather than a Boolean.
 */
package com.zentetec.android_utils.network.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class AppUpdateInfoResponse(
    @SerializedName("statusCode")
    val statusCode: Int,

    @SerializedName("isNeedUpdate")
    val isNeedUpdate: Int,
)
