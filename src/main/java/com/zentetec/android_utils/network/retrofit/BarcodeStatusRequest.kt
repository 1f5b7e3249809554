/*
 * Derives a request code from digests of the agent and uuid, then queries the barcode status; any
 * exception comes back as a failed Result.
 */
package com.zentetec.android_utils.network.retrofit

import com.zentetec.android_utils.network.model.BarcodeStatusResponse

internal suspend fun getBarcodeStatusRequest(
    uuid: String,
    network: RetrofitMoneyNetwork,
    moneyToken: String?,
    barcode: String,
): Result<BarcodeStatusResponse> = runCatching {
    // agent와 uuid로 요청 코드를 생성합니다
    val f1 = network.digestInput(network.agent).substring(3, 13).padStart(8, 'm')
    // A digest shorter than 22 characters makes substring throw, and runCatching turns that into a
    // failed Result.
    val f2 = network.digestInput(uuid).substring(7, 22).padEnd(8, 'm')
    val code = network.digestInput("${uuid}${f1}${f2}".padStart(57, '0'))

    network.api.checkBarcodeStatus(
        moneyToken?.toBearerHeader(), code, uuid, network.agent, "android", barcode,
    )
}
