/*
 * Declares Retrofit form-POST calls to three api-referral endpoints that return invoice headers,
 * single-invoice details, or headers together with details for a card. Field names match
 * CloudInvoiceApi, with barcodeString sent as cardNo and password as cardEncrypt. The responses
 * use the ResponseMoneyCloud types.
 */
package money.com.invoicemanager.model.network

import money.com.invoicemanager.model.network.model.response.ResponseMoneyCloudInvoiceDetails
import money.com.invoicemanager.model.network.model.response.ResponseMoneyCloudInvoiceHeaders
import money.com.invoicemanager.model.network.model.response.ResponseMoneyCloudInvoiceHeadersWithDetails
import retrofit2.Response
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

interface ReferralInvoiceApi {
    /**
     * Unlike the CloudInvoiceApi pair, headers and details here go to separate paths, though the
     * action field is still sent.
     */
    @POST("api-referral/inv-broker")
    @FormUrlEncoded
    suspend fun getReferralInvoiceHeaders(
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
    ): Response<ResponseMoneyCloudInvoiceHeaders>

    // inv-detail-broker
    @POST("api-referral/inv-detail-broker")
    @FormUrlEncoded
    suspend fun getReferralInvoiceDetails(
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
    ): Response<ResponseMoneyCloudInvoiceDetails>

    /**
     * Drops expTimeStamp, action and timeStamp, adds agent and os fields, and returns headers and
     * details in one response.
     */
    @POST("api-referral/inv-broker2")
    @FormUrlEncoded
    suspend fun getReferralInvoicesWithDetails(
        @Field("version") version: String,
        @Field("cardType") cardType: String,
        @Field("appID") appID: String,
        @Field("cardNo") barcodeString: String,
        @Field("startDate") startDate: String,
        @Field("endDate") endDate: String,
        @Field("onlyWinningInv") onlyWinningInv: String,
        @Field("uuid") uuid: String,
        @Field("cardEncrypt") password: String,
        @Field("agent") agent: String,
        @Field("os") os: String
    ): Response<ResponseMoneyCloudInvoiceHeadersWithDetails>
}
