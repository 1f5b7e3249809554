/*
 * Fetches cloud prize data through Retrofit and sends the previous ETag as If-None-Match. A 2xx
 * response gives Success with the new ETag and body, 304 gives Empty, and any other code throws
 * HttpException.
 */
package com.zentetec.android_utils.network.retrofit

import java.util.concurrent.TimeUnit
import com.zentetec.android_utils.network.MoneyLandNetwork
import ng.ResponseResult
import okhttp3.OkHttpClient
import retrofit2.HttpException
import retrofit2.Retrofit

internal class RetrofitMoneyLandNetwork(
    baseUrl: String,
) : MoneyLandNetwork {

    /**
     * One client serves every call, with a 60 s connect timeout, a 30 s read timeout and a 10 s
     * write timeout.
     */
    private val api: PrizeCloudApi = Retrofit.Builder()
        .baseUrl(baseUrl)
        .client(
            OkHttpClient.Builder().readTimeout(30L, TimeUnit.SECONDS)
                .writeTimeout(10L, TimeUnit.SECONDS).connectTimeout(60L, TimeUnit.SECONDS)
                .build(),
        )
        .build()
        .create(PrizeCloudApi::class.java)

    override suspend fun getCloudPrize(
        previousETag: String?,
        period: String?,
        prizeType: String?,
        compressed: Boolean,
    ): ResponseResult {
        // For period 12, type A and compressed true, the path becomes
        // /prize/prizecloud12_A_per_50.gz.
        val compressedSuffix = when (compressed) {
            true -> ".gz"
            false -> ""
        }
        val response = api.fetchCloudPrize(previousETag, period, prizeType, compressedSuffix)
        val code = response.code()
        val eTag = response.headers()["ETag"]

        val body = response.body()
        return when {
            response.isSuccessful -> {
                // A 2xx response without a body throws IllegalArgumentException instead of
                // returning Success.
                requireNotNull(body) { "getCloudPrize: ResponseBody is null" }
                ResponseResult.Success(eTag, body)
            }

            code == 304 -> ResponseResult.Empty

            else -> throw HttpException(response)
        }
    }
}
