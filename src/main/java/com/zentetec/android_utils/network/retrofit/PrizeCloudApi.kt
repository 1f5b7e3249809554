package com.zentetec.android_utils.network.retrofit

import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Path

/**
 * MoneyLandNetwork의 api
 *
 * @see MoneyLandNetwork.getCloudPrize
 */
internal interface PrizeCloudApi {

    /**
     * 클라우드 당첨 정보를 요청합니다
     *
     * @param previousETag 이전 응답의 etag
     * @param period 회차
     * @param prizeType 당첨 유형
     * @param compressedSuffix 압축 파일 접미사
     */
    @GET("/prize/prizecloud{period}_{prize_type}_per_50{compressed_suffix}")
    suspend fun fetchCloudPrize(
        @Header("If-None-Match") previousETag: String?,
        @Path("period") period: String?,
        @Path("prize_type") prizeType: String?,
        @Path("compressed_suffix") compressedSuffix: String,
    ): Response<ResponseBody>
}
