/*
 * Gson-bound barcode status reply, where code and msg lack SerializedName, so Gson reads them
 * under their own property names.
 */
package com.zentetec.android_utils.network.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class BarcodeStatusResponse(
    val code: Int,
    val msg: String,
    @SerializedName("is_update_required")
    val isUpdateRequired: Boolean
)
