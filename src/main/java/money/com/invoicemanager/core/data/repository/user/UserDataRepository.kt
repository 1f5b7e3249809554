/*
 * Declares the contract for reading and updating stored user fields: a flow of UserData for
 * observers, a current snapshot, and suspend setters plus a reset.
 */
package money.com.invoicemanager.core.data.repository.user

import kotlinx.coroutines.flow.Flow
import app.model2.UserData
import money.com.invoicemanager.core.model.UserType

interface UserDataRepository {
    val userDataFlow: Flow<UserData>
    val userData: UserData
    suspend fun setBarcode(barcode: String)
    suspend fun setUserType(type: UserType)
    suspend fun setMoneyToken(moneyToken: String)
    suspend fun setUserId(userId: Int)
    suspend fun setVerifyCode(verifyCode: String)
    suspend fun setPhoneNumber(phoneNumber: String)
    suspend fun setEmail(email: String)
    suspend fun clear()
}
