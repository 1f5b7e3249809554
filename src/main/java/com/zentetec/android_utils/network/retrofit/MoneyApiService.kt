/*
 * Declares the Retrofit contract for the app's backend: each suspend method becomes one HTTP call,
 * and its annotations decide whether a value goes into the path, the query string, a header or the
 * request body. Most methods return Response<T>, so non-2xx replies come back as values rather
 * than exceptions, and callers can unwrap them with getBodyOrThrow from NetworkUtilsKt.
 * Credentials travel in two ways: some calls send an access_token query parameter, while others
 * send an X-Money header of the form that toBearerHeader builds. No state is shared between calls,
 * so they can be made in any order.
 */
package com.zentetec.android_utils.network.retrofit

import com.google.gson.JsonObject
import com.zentetec.android_utils.network.model.AchievementResponse
import com.zentetec.android_utils.network.model.AggregateCarrierResponse
import com.zentetec.android_utils.network.model.AppUpdateInfoResponse
import com.zentetec.android_utils.network.model.AuthResponse
import com.zentetec.android_utils.network.model.BarcodeStatusResponse
import com.zentetec.android_utils.network.model.BaseResponse
import com.zentetec.android_utils.network.model.CarrierInvoiceHeaderResponse
import com.zentetec.android_utils.network.model.CommonPrizeResponse
import com.zentetec.android_utils.network.model.CrumbsDisableResponse
import com.zentetec.android_utils.network.model.CrumbsPickingResponse
import com.zentetec.android_utils.network.model.GainBonusResponse
import com.zentetec.android_utils.network.model.InvoicesResponse
import com.zentetec.android_utils.network.model.RateResponse
import com.zentetec.android_utils.network.model.RegisterInvoiceEmailResponse
import com.zentetec.android_utils.network.model.SubscribeResponse
import com.zentetec.android_utils.network.model.UserLastResponse
import com.zentetec.android_utils.network.model.WalletPointResponse
import okhttp3.MultipartBody
import ng.AvatarResponse
import ng.InvoiceUploadResponse
import ng.RegisterInvoicePhoneNumberResponse
import retrofit2.Response
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * Header names are case-insensitive in HTTP, so the X-Money and X-MONEY spellings used below reach
 * the server as the same header.
 */
interface MoneyApiService {

    /**
     * This path has no leading slash, so Retrofit resolves it under the base URL's path. For
     * example, with a base path of /v1/ it becomes /v1/a/auth, while /a/subscribe ignores the base
     * path and stays /a/subscribe. Removing or adding the slash changes which URL is called.
     */
    @POST("a/auth")
    @FormUrlEncoded
    suspend fun authenticate(
        @Field("app_id") appId: String,
        @Field("auth_token") authToken: String,
        @Field("cm_access_token") cmoneyToken: String
    )
    : Response<AuthResponse>

    /**
     * Like authenticate, this path has no leading slash and resolves under the base URL's path;
     * the token goes in the query string, not a header.
     */
    @GET("a/user-last")
    suspend fun getUserLast(
        @Query("access_token") accessToken : String,
        @Query("agent") agent: String
    ): Response<UserLastResponse>

    @GET("/a/subscribe")
    suspend fun getSubscription(
        @Query("access_token") accessToken : String
    ): Response<SubscribeResponse>

    /**
     * Retrofit leaves out a null header, so passing null sends an unconditional request. A 304
     * reply has no body and falls outside 200–299, so isSuccessful is false for it and
     * getBodyOrThrow would throw HttpException.
     */
    @GET("/a/prize/{period}")
    suspend fun getPrize(
        @Header("If-None-Match") previousETag: String?,
        @Path("period") period: String
    ): Response<CommonPrizeResponse>

    @GET("/a/bouns-list")
    suspend fun getBonusList(
        @Header("X-Money") bearerToken: String,
        @Query("agent") agent: String
    ): Response<AchievementResponse>

    /**
     * The form key is bouns_id, unlike bonus_id in getBonusByPeriod; keys are sent exactly as
     * written.
     */
    @POST("/a/gain-bouns")
    @FormUrlEncoded
    suspend fun gainBonus(
        @Header("X-Money") bearerToken: String,
        @Field("bouns_id") bonusId: String
    ): Response<GainBonusResponse>

    /**
     * Here os and agent are sent as headers, while most other calls send them as form fields or
     * query parameters.
     */
    @POST("/a/gain-bonus-by-period")
    @FormUrlEncoded
    suspend fun getBonusByPeriod(
        @Header("X-Money") bearerToken: String,
        @Header("os") os: String,
        @Header("agent") agent: String,
        @Field("bonus_id") bonusId: String,
        @Field("period") period: String,
        @Field("mac") mac: String
    ): Response<BaseResponse>

    @GET("/a/version")
    suspend fun getAppVersion(
        @Query("os") os: String,
        @Query("package") applicationId: String,
        @Query("ver") version: String
    ): Response<AppUpdateInfoResponse>

    @GET("/a/wallet")
    suspend fun getWallet(
        @Query("access_token") accessToken : String
    ): Response<WalletPointResponse>

    @Multipart
    @POST("/a/change-avatar")
    suspend fun changeAvatar(
        @Header("X-Money") bearerToken: String?,
        @Part file: MultipartBody.Part
    ): Response<AvatarResponse>

    @POST("/a/messagingtoken")
    @FormUrlEncoded
    suspend fun updateMessagingToken(
        @Header("X-Money") bearerToken: String,
        @Field("token") fcmToken: String,
        @Field("agent") agent: String,
        @Field("os") os: String,
        @Field("aaid") aaid: String
    ): Response<BaseResponse>

    /**
     * This call sends no credential, only device identifiers in the query string; disableCrumbs
     * below adds the token header.
     */
    @GET("/a/crumbs-picking")
    suspend fun pickCrumbs(
        @Query("uuid") uuid: String,
        @Query("agent") agent: String,
        @Query("mac") mac: String
    ): Response<CrumbsPickingResponse>

    @GET("/a/no-crumbs")
    suspend fun disableCrumbs(
        @Header("X-MONEY") bearerToken: String,
        @Query("uuid") uuid: String,
        @Query("agent") agent: String,
        @Query("mac") mac: String
    ): Response<CrumbsDisableResponse>

    @POST("/smoney/check-verify-code")
    @FormUrlEncoded
    suspend fun checkVerifyCode(
        @Header("X-MONEY") bearerToken: String,
        @Field("agent") agent: String,
        @Field("verify_code") verifyCode: String
    ): Response<BaseResponse>

    @POST("/smoney/ask-verify-code")
    @FormUrlEncoded
    suspend fun askVerifyCode(
        @Header("X-MONEY") bearerToken: String,
        @Field("agent") agent: String,
        @Field("os") os: String
    ): Response<BaseResponse>

    @POST("/a/invraw-mnkeeper")
    @FormUrlEncoded
    suspend fun uploadInvoiceRaw(
        @Query("access_token") accessToken: String,
        @Query("mac") mac: String,
        @Field("agent") agent: String,
        @Field("os") os: String,
        @Field("aaid") aaid: String,
        @Field("uuid") uuid: String,
        @Field("raw") raw: String,
        @Field("barcode") barcode: String,
        @Field("verifyCode") verifyCode: String,
        @Field("carrier_type") carrierType: String,
        @Field("carrier_no") carrierNo: String,
        @Field("details") details: String,
    ): Response<InvoiceUploadResponse>

    @POST("/app-buy/appbuycheck")
    @FormUrlEncoded
    suspend fun checkAppBuy(
        @Header("X-MONEY") bearerToken: String,
        @Field("product_id") productId: String,
        @Field("packageName") packageName: String,
        @Field("os") os: String,
        @Field("agent") agent: String,
        @Field("data") data: String,
    ): Response<BaseResponse>

    /**
     * Retrofit turns version into a form value with toString, so 2 is sent as "2" and 2.0 as
     * "2.0".
     */
    @POST("/api-referral/inv-broker2")
    @FormUrlEncoded
    suspend fun getInvoicesByBroker(
        @Header("X-MONEY") bearerToken: String,
        @Field("agent") agent: String,
        @Field("os") os: String,
        @Field("startDate") startDate: String,
        @Field("endDate") endDate: String,
        @Field("cardNo") cardNo: String,
        @Field("cardType") cardType: String,
        @Field("cardEncrypt") cardEncrypt: String,
        @Field("onlyWinningInv") onlyWinningInv: String,
        @Field("uuid") uuid: String,
        @Field("appID") appId: String,
        @Field("version") version: Number
    ): Response<InvoicesResponse>

    /**
     * This call takes no parameters and sends no credential.
     */
    @GET("/fisc/api/currency")
    suspend fun getCurrencyRate(): Response<RateResponse>

    /**
     * This method returns the body type directly instead of Response, so Retrofit throws
     * HttpException on any non-2xx reply rather than returning it. The device mac travels in the
     * X-MMONEY header, and the other identifiers are sent as query parameters on this POST.
     */
    @POST("/api-referral/barcode-status-checking")
    @FormUrlEncoded
    suspend fun checkBarcodeStatus(
        @Header("X-MONEY") bearerToken: String?,
        @Header("X-MMONEY") mac: String,
        @Query("uuid") uuid: String,
        @Query("agent") agent: String,
        @Query("os") os: String,
        @Field("barcode") barcode: String
    ): BarcodeStatusResponse

    @POST("/einv/register-one")
    @FormUrlEncoded
    suspend fun registerInvoiceEmail(
        @Header("X-MONEY") bearerToken: String,
        @Field("aaid") aaid: String,
        @Field("uuid") uuid: String,
        @Field("mobile") mobile: String,
        @Field("email") email: String,
        @Field("captcha") captcha: String
    ): Response<RegisterInvoiceEmailResponse>

    @POST("/einv/mobile-check")
    @FormUrlEncoded
    suspend fun checkMobile(
        @Header("X-MONEY") bearerToken: String,
        @Field("mobile") mobile: String
    ): Response<RegisterInvoicePhoneNumberResponse>

    /**
     * The reply is parsed into a plain Gson JsonObject, so callers must read its fields by name
     * and no model class checks its shape.
     */
    @POST("/einv/login")
    @FormUrlEncoded
    suspend fun loginInvoice(
        @Header("X-MONEY") bearerToken: String?,
        @Field("agent") agent: String,
        @Field("aaid") aaid: String,
        @Field("uuid") uuid: String,
        @Field("mobile") mobile: String,
        @Field("verifyCode") verifyCode: String,
        @Field("captcha") captcha: String
    ): Response<JsonObject>

    /**
     * action defaults to "carrierInvChk". Because it sits in the middle of the list, a call that
     * leaves it out must pass the following parameters by name.
     */
    @POST("/api-referral/inv-serv")
    @FormUrlEncoded
    suspend fun getCarrierInvoiceHeader(
        @Field("version") version: String,
        @Field("expTimeStamp") expTimeStamp: String,
        @Field("appID") appID: String,
        @Field("uuid") uuid: String,
        @Field("action") action: String = "carrierInvChk",
        @Field("onlyWinningInv") onlyWinningInv: String,
        @Field("timeStamp") timeStamp: String,
        @Field("startDate") startDate: String,
        @Field("endDate") endDate: String,
        @Field("cardType") cardType: String,
        @Field("cardNo") cardNo: String,
        @Field("cardEncrypt") cardEncrypt: String
    ): Response<CarrierInvoiceHeaderResponse>

    /**
     * action defaults to "qryInvDetail". The identifier is sent under the key UUID, not uuid as in
     * the other calls, and form keys are case-sensitive.
     */
    @POST("/api-referral/inv-app")
    @FormUrlEncoded
    suspend fun getInvoiceDetail(
        @Header("X-MONEY") bearerToken: String,
        @Field("action") action: String = "qryInvDetail",
        @Field("version") version: String,
        @Field("type") type: String,
        @Field("generation") generation: String,
        @Field("appID") appID: String,
        @Field("UUID") uuid: String,
        @Field("invNum") invNum: String,
        @Field("invDate") invDate: String,
        @Field("randomNumber") randomNumber: String,
        @Field("invTerm") invTerm: String,
        @Field("encrypt") encrypt: String,
        @Field("sellerID") sellerID: String
    ): Response<JsonObject>

    /**
     * Unlike the two calls above, action has no default here, and a signature field is sent
     * alongside the card and timestamp fields.
     */
    @POST("/api-referral/carrier-aggregate")
    @FormUrlEncoded
    suspend fun getCarrierAggregate(
        @Field("action") action: String,
        @Field("appID") appID: String,
        @Field("cardEncrypt") cardEncrypt: String,
        @Field("cardNo") cardNo: String,
        @Field("cardType") cardType: String,
        @Field("serial") serial: String,
        @Field("timeStamp") timeStamp: String,
        @Field("uuid") uuid: String,
        @Field("version") version: String,
        @Field("signature") signature: String
    ): Response<AggregateCarrierResponse>


}
