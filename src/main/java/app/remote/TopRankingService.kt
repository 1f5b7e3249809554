package app.remote

import kotlinx.serialization.json.JsonElement
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * Retrofit interface for top-ranking API endpoints.
 */
interface TopRankingService {

    /**
     * Fetch top-ranking products based on the provided parameters.
     */
    @POST("/top-ranking/products")
    @FormUrlEncoded
    suspend fun fetchTopRankingProducts(
        @Query("os") os: String,
        @Query("agent") agent: String,
        @Field("uuid") uuid: String,
        @Field("barcode") barcode: String,
        @Field("action") action: String,
        @Field("lat") lat: Double,
        @Field("lng") lng: Double,
        @Field("ban") ban: String?,
        @Field("mac") mac: String
    ): JsonElement

    /**
     * Fetch top-ranking products for the given type.
     */
    @POST("/top-ranking/products")
    @FormUrlEncoded
    suspend fun fetchTopRankingProductsByType(
        @Query("p") type: String,
        @Query("os") os: String,
        @Field("uuid") uuid: String,
        @Query("agent") agent: String,
        @Field("barcode") barcode: String,
        @Field("action") action: String,
        @Field("lat") lat: Double,
        @Field("lng") lng: Double,
        @Field("mac") mac: String
    ): JsonElement

}
