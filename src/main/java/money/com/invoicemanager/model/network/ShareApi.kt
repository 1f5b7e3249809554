/*
 * Declares Retrofit calls for sharing an invoice, looking up a barcode, posting a tree record,
 * sending a GraphQL mutation and uploading an image. Most take the full target address as an @Url
 * argument, which replaces the base URL for that call; only postMutation has a fixed relative
 * path.
 */
package money.com.invoicemanager.model.network

import money.com.invoicemanager.model.network.model.ShareInfo
import money.com.invoicemanager.model.network.model.request.RequestTreeRecord
import money.com.invoicemanager.model.network.model.response.ResponseUploadImage
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Part
import retrofit2.http.Query
import retrofit2.http.Url

interface ShareApi {

    @POST
    suspend fun postShareInfo(
        @Url url: String,
        @Body shareInfo: ShareInfo
    ): Response<ResponseBody>

    /**
     * The reply is parsed as an untyped List<Any>, so callers must inspect the elements
     * themselves.
     */
    @GET
    suspend fun queryBarcode(
        @Url url: String,
        @Query("barcode") barcode: String
    ): Response<List<Any>>

    @POST
    suspend fun postTreeRecord(
        @Url url: String,
        @Body requestTreeRecord: RequestTreeRecord
    ): Response<ResponseBody>

    /**
     * 執行 GraphQL mutation
     */

    @POST("profile/graphql/mutation/member")
    suspend fun postMutation(@Body body: RequestBody): Response<ResponseBody>

    /**
     * Sends a single multipart part with PUT, not POST.
     */
    @Multipart
    @PUT
    suspend fun uploadImage(
        @Url url: String,
        @Part file: MultipartBody.Part
    ): Response<ResponseUploadImage>

}
