/*
 * Holds a user's identifiers and tokens. Every field defaults to an empty string, zero or
 * UserType.UNKNOWN.
 */
package app.model2

import money.com.invoicemanager.core.model.UserType

data class UserData(
    val barcode: String = "",
    val emailOfBarcode: String = "",
    val moneyToken: String = "",
    val phoneNumber: String = "",
    val type: UserType = UserType.UNKNOWN,
    val userId: Int = 0,
    val verifyCode: String = "",
)
