/*
 * Declares the suspend calls to the Money backend. Every call except fetchNormalPrize returns a
 * Result, so failures reach callers as values and are not thrown. A moneyToken may be null when
 * the user has no token.
 */
package com.zentetec.android_utils.network

import com.zentetec.android_utils.network.model.BarcodeStatusResponse
import com.zentetec.android_utils.network.model.CarrierBarcodeLoginResponse
import com.zentetec.android_utils.network.model.InvoiceDetailResponse
import com.zentetec.android_utils.network.model.InvoicesResponse
import java.io.File
import ng.AvatarResponse
import ng.PrizeResult

/**
 * The "Money" backend (MoneyApiService) as the repositories use it.
 */
interface MoneyNetwork {
    /**
     * Returns a PrizeResult rather than a Result. In RetrofitMoneyNetwork, a 304 for previousETag
     * gives Empty, a success carries the new ETag, and other statuses throw.
     */
    suspend fun fetchNormalPrize(previousETag: String?, period: String): PrizeResult

    /**
     * The Result holds a Success or a Failure login response, chosen by the body's statusCode.
     */
    suspend fun loginCarrierBarcode(
        androidId: String?,
        advertisingId: String,
        uuid: String,
        mobileNumber: String,
        verifyCode: String,
        captcha: String,
    ): Result<CarrierBarcodeLoginResponse>

    /**
     * Reports the status of the given barcode for this device uuid.
     */
    suspend fun getBarcodeStatus(uuid: String, moneyToken: String?, barcode: String): Result<BarcodeStatusResponse>

    /**
     * Uploads the file as the new avatar.
     */
    suspend fun changeAvatar(file: File, moneyToken: String?): Result<AvatarResponse>

    /**
     * Cloud invoices of the barcode carrier between two yyyy/MM/dd dates.
     */
    suspend fun fetchInvoices(
        cardNo: String,
        startDate: String,
        endDate: String,
        cardEncrypt: String,
        uuid: String,
        onlyWinningInv: Boolean,
        moneyToken: String?,
    ): Result<InvoicesResponse>

    /**
     * Details of one printed invoice; Empty when the server holds none.
     */
    suspend fun getInvoiceDetail(
        moneyToken: String?,
        uuid: String,
        invNum: String,
        invDate: String,
        randomNumber: String,
        invTerm: String,
    ): Result<InvoiceDetailResponse>
}
