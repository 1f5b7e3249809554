/*
 * Wraps a UserData builder so callers can change stored user fields one at a time through typed
 * setters, then call build to get the finished UserData. Each setter writes straight into the
 * shared builder, so build reflects every earlier call.
 */
package money.com.invoicemanager.core.datastore

/**
 * The constructor is private, so create is the only way to get an editor, and the editor never
 * makes its own builder.
 */
class UserDataEditor private constructor(private val builder: UserData.UserDataBuilder) {

    fun build(): UserData = builder.build()

    fun setBarcode(value: String) {
        builder.barcode = value
    }

    fun setEmail(value: String) {
        builder.email = value
    }

    fun setAccessToken(value: String) {
        builder.accessToken = value
    }

    fun setMobile(value: String) {
        builder.mobile = value
    }

    fun setUserId(value: Int) {
        builder.userId = value
    }

    fun setUserType(value: UserTypeProto) {
        builder.userType = value
    }

    fun setVerifyCode(value: String) {
        builder.verifyCode = value
    }

    companion object {
        fun create(builder: UserData.UserDataBuilder): UserDataEditor =
            UserDataEditor(builder)
    }

}
