/*
 * Turns the barcode login response into the auth LoginResult, mapping Success and Failure one to
 * one.
 */
package app.mapper

import auth.LoginResult as CarrierLoginResult
import com.zentetec.android_utils.network.model.CarrierBarcodeLoginResponse

/**
 * Arguments are positional, so their order must match the parameter order of each LoginResult
 * constructor.
 */
fun CarrierBarcodeLoginResponse.toDomain(): CarrierLoginResult {
    return when (this) {
        is CarrierBarcodeLoginResponse.Success -> CarrierLoginResult.Success(
            statusCode,
            accessToken,
            barcode,
            email,
            isEmailVerified,
            loginPath,
            mobile,
            publicCarrierId,
            ttl,
            userId
        )

        is CarrierBarcodeLoginResponse.Failure -> CarrierLoginResult.Failure(
            statusCode,
            message,
            name
        )
    }
}
