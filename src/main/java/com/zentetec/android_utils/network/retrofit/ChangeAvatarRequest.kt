/*
 * Uploads a file as the multipart part "file", under its own file name, to change the avatar, with
 * the token sent as a bearer header; any exception becomes a failed Result.
 */
package com.zentetec.android_utils.network.retrofit

import java.io.File
import ng.AvatarResponse
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody

internal suspend fun changeAvatarRequest(
    file: File,
    network: RetrofitMoneyNetwork,
    moneyToken: String?,
): Result<AvatarResponse> = runCatching {
    val requestFile = file.asRequestBody("multipart/form-data".toMediaType())
    val body = MultipartBody.Part.createFormData("file", file.name, requestFile)
    network.api.changeAvatar(moneyToken?.toBearerHeader(), body).getBodyOrThrow()
}
