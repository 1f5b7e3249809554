/*
 * Turns the user preferences held in a DataStore into the app's UserData model and writes single
 * fields back. Reads go through preferencesFlow, which decrypts the money token and converts the
 * stored user type. Each setter runs its own updateData call that copies the current record and
 * replaces one field, so the other fields stay as they were. The money token is encrypted on write
 * and decrypted on read with the same key string, so both places must change together.
 */
package money.com.invoicemanager.core.datastore

import androidx.datastore.core.DataStore
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import app.model2.UserData
import money.com.invoicemanager.core.datastore.UserData as UserPreferences
import money.com.invoicemanager.core.common.AesCipher
import money.com.invoicemanager.core.model.UserType

class IMPreferencesDataSource(private val userPreferences: DataStore<UserPreferences>) {

    /**
     * Emits a new UserData each time the stored record changes, and decryption runs again on every
     * emission.
     */
    val preferencesFlow: Flow<UserData> = userPreferences.data.map { userData ->
        val emailOfBarcode = userData.emailOfBarcode
        // The money token is stored encrypted; an undecryptable value reads as empty
        val moneyToken = AesCipher.decrypt("JW9jbhUFrviQzM7xlELEVf4h9lFX5Q", userData.moneyToken) ?: ""
        val barcode = userData.barcode
        val phoneNumber = userData.phoneNumber

        // Example when no listed type is stored: barcode "" or "  " gives UNKNOWN, because isBlank
        // treats whitespace as blank, while barcode "123" gives NON_MEMBER.
        val type = when (userData.userType) {
            UserTypeProto.NON_MEMBER -> UserType.NON_MEMBER
            UserTypeProto.MEMBER -> UserType.MEMBER
            UserTypeProto.VISITOR -> UserType.VISITOR
            UserTypeProto.UNKNOWN -> UserType.UNKNOWN
            else -> {
                // No stored type: a user with a barcode counts as a non-member
                if (barcode.isBlank())
                    UserType.UNKNOWN
                else
                    UserType.NON_MEMBER
            }
        }

        // Only the token and the type are transformed; userId and verifyCode pass through
        // unchanged.
        UserData(
            barcode = barcode,
            emailOfBarcode = emailOfBarcode,
            moneyToken = moneyToken,
            phoneNumber = phoneNumber,
            type = type,
            userId = userData.userId,
            verifyCode = userData.verifyCode
        )
    }


    suspend fun setMoneyToken(moneyToken: String) {
        userPreferences.updateData {
            it.copy {
                // The key string must match the one in preferencesFlow, or stored tokens read back
                // as empty.
                val encryptedToken = AesCipher.encrypt("JW9jbhUFrviQzM7xlELEVf4h9lFX5Q", moneyToken)
                this.moneyToken = encryptedToken
            }
        }
    }


    /**
     * The value is stored as given, with no trimming or checks. A blank barcode here makes a
     * record with no stored type read as UNKNOWN.
     */
    suspend fun setBarcode(barcode: String) {
        userPreferences.updateData {
            it.copy {
                this.barcode = barcode
            }
        }
    }

    suspend fun setEmailOfBarcode(emailOfBarcode: String) {
        userPreferences.updateData {
            it.copy {
                this.emailOfBarcode = emailOfBarcode
            }
        }
    }

    suspend fun setPhoneNumber(phoneNumber: String) {
        userPreferences.updateData {
            it.copy {
                this.phoneNumber = phoneNumber
            }
        }
    }

    suspend fun setUserId(userId: Int) {
        userPreferences.updateData {
            it.copy {
                this.userId = userId
            }
        }
    }


    suspend fun setUserType(type: UserType) {
        userPreferences.updateData {
            it.copy {
                // This when has no else branch, so a new UserType value will not compile until it
                // is mapped here.
                this.userType =
                    when (type) {
                        UserType.VISITOR -> UserTypeProto.VISITOR
                        UserType.NON_MEMBER -> UserTypeProto.NON_MEMBER
                        UserType.MEMBER -> UserTypeProto.MEMBER
                        UserType.UNKNOWN -> UserTypeProto.UNKNOWN
                    }
            }
        }
    }

    suspend fun setVerifyCode(verifyCode: String) {
        userPreferences.updateData {
            it.copy {
                this.verifyCode = verifyCode
            }
        }
    }


}
