/*
 * Implements MoneyNetwork over a Retrofit MoneyApiService built with Gson. The same Gson instance
 * both converts the bodies and picks the success or failure model from raw JsonObject bodies.
 * Every call except fetchNormalPrize runs inside runCatching, so HTTP errors, missing bodies and
 * parse errors come back as Result.failure. Request values come from the arguments, agent, the SDK
 * level and string resources.
 */
package com.zentetec.android_utils.network.retrofit

import android.content.Context
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.zentetec.android_utils.network.MoneyNetwork
import com.zentetec.android_utils.network.model.BarcodeStatusResponse
import com.zentetec.android_utils.network.model.CarrierBarcodeLoginResponse
import com.zentetec.android_utils.network.model.InvoiceDetailResponse
import com.zentetec.android_utils.network.model.InvoicesResponse
import android.os.Build
import money.com.invoicemanager.R
import java.io.File
import java.math.BigInteger
import java.security.MessageDigest
import ng.AvatarResponse
import ng.PrizeResult
import retrofit2.HttpException
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * MoneyNetwork over MoneyApiService (Gson). [agent] is the app name sent with every call.
 */
class RetrofitMoneyNetwork(
    private val context: Context,
    internal val agent: String,
    baseUrl: String,
) : MoneyNetwork {

    /**
     * This instance is shared by the converter and the manual fromJson calls, so both read bodies
     * the same way.
     */
    private val gson = Gson()

    internal val api: MoneyApiService = Retrofit.Builder()
        .baseUrl(baseUrl)
        .addConverterFactory(GsonConverterFactory.create(gson))
        .build()
        .create(MoneyApiService::class.java)

    /** Lowercase 32-char hex md5 of [input]. */
    internal fun digestInput(input: String): String =
        BigInteger(1, MessageDigest.getInstance("MD5").digest(input.toByteArray())).toString(16).padStart(32, '0')

    override suspend fun fetchNormalPrize(previousETag: String?, period: String): PrizeResult {
        val response = api.getPrize(previousETag, period)
        return when {
            // isSuccessful covers only 2xx, so a 304 falls to the next branch and becomes Empty.
            // Any other status throws HttpException to the caller, since this method has no
            // runCatching.
            response.isSuccessful -> PrizeResult.Success(response.headers()["ETag"], response.getBodyOrThrow())
            response.code() == 304 -> PrizeResult.Empty
            else -> throw HttpException(response)
        }
    }

    override suspend fun loginCarrierBarcode(
        androidId: String?,
        advertisingId: String,
        uuid: String,
        mobileNumber: String,
        verifyCode: String,
        captcha: String,
    ): Result<CarrierBarcodeLoginResponse> = runCatching {
        // getBodyOrThrow runs inside runCatching, so a missing body becomes a failed Result.
        val json: JsonObject = api.loginInvoice(null, agent, advertisingId, uuid, mobileNumber, verifyCode, captcha)
            .getBodyOrThrow()
        // statusCode 200 carries the token; any other code is a failure with its message
        if (json.get("statusCode")?.asInt == 200) {
            // {"statusCode":200} becomes Success and {"statusCode":401} becomes Failure. A body
            // with no statusCode gives null, which is not 200, so it also becomes Failure.
            gson.fromJson(json, CarrierBarcodeLoginResponse.Success::class.java)
        } else {
            gson.fromJson(json, CarrierBarcodeLoginResponse.Failure::class.java)
        }
    }

    /**
     * Hands the work to the top-level getBarcodeStatusRequest along with this network instance.
     */
    override suspend fun getBarcodeStatus(uuid: String, moneyToken: String?, barcode: String): Result<BarcodeStatusResponse> =
        getBarcodeStatusRequest(uuid, this, moneyToken, barcode)

    /**
     * Hands the work to changeAvatarRequest along with this network instance.
     */
    override suspend fun changeAvatar(file: File, moneyToken: String?): Result<AvatarResponse> =
        changeAvatarRequest(file, this, moneyToken)

    override suspend fun fetchInvoices(
        cardNo: String,
        startDate: String,
        endDate: String,
        cardEncrypt: String,
        uuid: String,
        onlyWinningInv: Boolean,
        moneyToken: String?,
    ): Result<InvoicesResponse> = runCatching {
        // Arguments are positional. A null token sends an empty bearer header, and onlyWinningInv
        // is sent as "Y" or "N". A mof_version string that is not a number throws
        // NumberFormatException, which runCatching returns as a failure.
        api.getInvoicesByBroker(
            moneyToken?.toBearerHeader().orEmpty(), agent, "Android/${Build.VERSION.SDK_INT}",
            startDate, endDate, cardNo, context.getString(R.string.mof_card_type), cardEncrypt,
            if (onlyWinningInv) "Y" else "N", uuid, context.getString(R.string.mof_app_id),
            context.getString(R.string.mof_version).toDouble(),
        ).getBodyOrThrow()
    }

    override suspend fun getInvoiceDetail(
        moneyToken: String?,
        uuid: String,
        invNum: String,
        invDate: String,
        randomNumber: String,
        invTerm: String,
    ): Result<InvoiceDetailResponse> = runCatching {
        // encrypt and sellerID are always sent empty, and type and generation are fixed at Barcode
        // and V2.
        val json: JsonObject = api.getInvoiceDetail(
            bearerToken = moneyToken?.toBearerHeader().orEmpty(),
            version = context.getString(R.string.mof_version),
            type = "Barcode",
            generation = "V2",
            appID = context.getString(R.string.mof_app_id),
            uuid = uuid,
            invNum = invNum,
            invDate = invDate,
            randomNumber = randomNumber,
            invTerm = invTerm,
            encrypt = "",
            sellerID = "",
        ).getBodyOrThrow()
        // code 200 carries the invoice; a body without code is Empty, any other code Absent
        when (json.get("code")?.asString) {
            "200" -> gson.fromJson(json, InvoiceDetailResponse.Success::class.java)
            // The code is read as a string, so a numeric 200 in the body also matches "200" and
            // gives Success.
            null -> InvoiceDetailResponse.Empty
            else -> InvoiceDetailResponse.Absent
        }
    }
}
