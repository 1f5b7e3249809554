package ng

/**
 * Tagged "msg", not "message" as AvatarResponse tags its text.
 */
data class RegisterInvoicePhoneNumberResponse(
    @com.google.gson.annotations.SerializedName("statusCode")
    var statusCode: Int,
    @com.google.gson.annotations.SerializedName("msg")
    var msg: String
)
