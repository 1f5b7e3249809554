package com.zentetec.android_utils.network

import com.zentetec.android_utils.network.model.BarcodeStatusResponse
import com.zentetec.android_utils.network.model.CarrierBarcodeLoginResponse
import java.io.File
import ng.AvatarResponse
import ng.PrizeResult

/**
 * The "Money" backend (MoneyApiService) as the repositories use it.
 */
interface MoneyNetwork {
    suspend fun fetchNormalPrize(previousETag: String?, period: String): PrizeResult

    suspend fun loginCarrierBarcode(
        androidId: String?,
        advertisingId: String,
        uuid: String,
        mobileNumber: String,
        verifyCode: String,
        captcha: String,
    ): Result<CarrierBarcodeLoginResponse>

    suspend fun getBarcodeStatus(uuid: String, moneyToken: String?, barcode: String): Result<BarcodeStatusResponse>

    suspend fun changeAvatar(file: File, moneyToken: String?): Result<AvatarResponse>
}
