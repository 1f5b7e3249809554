package ng

/**
 * Tagged "msg", not "message" as AvatarResponse tags its text.
 */
data class RegisterInvoicePhoneNumberResponse(
    @ye.c_2("statusCode")
    var statusCode: Int,
    @ye.c_2("msg")
    var msg: String
)
