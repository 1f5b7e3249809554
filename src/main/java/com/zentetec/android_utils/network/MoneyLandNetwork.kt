package com.zentetec.android_utils.network

import ng.ResponseResult

/**
 * The prize-file host: cloud prize lists fetched with the previous ETag (304 gives Empty).
 */
interface MoneyLandNetwork {
    suspend fun getCloudPrize(
        previousETag: String?,
        period: String?,
        prizeType: String?,
        compressed: Boolean,
    ): ResponseResult
}
