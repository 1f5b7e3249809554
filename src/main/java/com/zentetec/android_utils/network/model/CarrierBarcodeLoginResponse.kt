/*
 * Models the two shapes of a carrier barcode login reply: a success with a token and account
 * fields, or a failure with an error message, each mapped from JSON keys by Gson.
 */
package com.zentetec.android_utils.network.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Being sealed, a when over this type must cover both Success and Failure.
 */
sealed class CarrierBarcodeLoginResponse {
    /**
     * Keep stops code shrinking from removing or renaming the fields Gson fills by reflection.
     */
    @Keep
    data class Success(
        @SerializedName("statusCode") val statusCode: Int,
        @SerializedName("access_token") val accessToken: String,
        @SerializedName("barcode") val barcode: String,
        @SerializedName("email") val email: String,
        @SerializedName("is_email_verified") val isEmailVerified: Int,
        @SerializedName("login_path") val loginPath: Int,
        @SerializedName("mobile") val mobile: String,
        @SerializedName("public_carrier_id") val publicCarrierId: String,
        @SerializedName("ttl") val ttl: Int,
        @SerializedName("user_id") val userId: Int
    ) : CarrierBarcodeLoginResponse()

    @Keep
    data class Failure(
        @SerializedName("statusCode") val statusCode: Int,
        @SerializedName("message") val message: String,
        @SerializedName("name") val name: String
    ) : CarrierBarcodeLoginResponse()
}
