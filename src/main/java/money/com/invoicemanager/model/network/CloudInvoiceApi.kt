/*
 * Declares the Retrofit form-POST calls that fetch invoice headers and single-invoice details for
 * a card. Both calls hit the same invServ/InvServ path, so their form fields, such as action, are
 * what differ between them.
 */
package money.com.invoicemanager.model.network

import money.com.invoicemanager.model.network.model.response.ResponseCloudInvoiceDetails
import money.com.invoicemanager.model.network.model.response.ResponseCloudInvoiceHeaders
import retrofit2.Response
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

interface CloudInvoiceApi {
    /**
     * Wrapped in a Retrofit Response, so an HTTP error status comes back as a value to check with
     * isSuccessful, not as an exception.
     */
    @POST("invServ/InvServ")
    @FormUrlEncoded
    suspend fun getCloudInvoiceHeaders(
        @Field("version") version: String,
        @Field("cardType") cardType: String,
        @Field("appID") appID: String,
        @Field("expTimeStamp") expTimeStamp: String,
        @Field("action") action: String,
        @Field("timeStamp") timeStamp: String,
        @Field("cardNo") barcodeString: String,
        @Field("startDate") startDate: String,
        @Field("endDate") endDate: String,
        @Field("onlyWinningInv") onlyWinningInv: String,
        @Field("uuid") uuid: String,
        @Field("cardEncrypt") password: String
    ): Response<ResponseCloudInvoiceHeaders>

    /**
     * Keeps the header call's first seven fields and replaces the date range and winning filter
     * with invNum and invDate.
     */
    @POST("invServ/InvServ")
    @FormUrlEncoded
    suspend fun getCloudInvoiceDetails(
        @Field("version") version: String,
        @Field("cardType") cardType: String,
        @Field("appID") appID: String,
        @Field("expTimeStamp") expTimeStamp: String,
        @Field("action") action: String,
        @Field("timeStamp") timeStamp: String,
        @Field("cardNo") barcodeString: String,
        @Field("invNum") invNum: String,
        @Field("invDate") invDate: String,
        @Field("uuid") uuid: String,
        @Field("cardEncrypt") password: String
    ): Response<ResponseCloudInvoiceDetails>
}
