/*
 * Gson body with a status code and the JSON msg text.
 */
package ng

import com.google.gson.annotations.SerializedName

data class RegisterInvoicePhoneNumberResponse(
    @SerializedName("statusCode")
    var statusCode: Int,
    @SerializedName("msg")
    var msg: String
)
