package com.zentetec.android_utils.network.model

import androidx.annotation.Keep
import ye.c_2

/**
 * Only isUpdateRequired is annotated; code and msg carry no key annotation.
 */
@Keep
data class BarcodeStatusResponse(
    val code: Int,
    val msg: String,
    @c_2("is_update_required")
    val isUpdateRequired: Boolean
)
