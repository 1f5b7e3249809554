/*
 * Backs UserDataRepository with IMPreferencesDataSource. Every setter forwards to one data-source
 * write. Reads come from the source's preferencesFlow, either directly or through a StateFlow held
 * in mainScope.
 */
package money.com.invoicemanager.core.data.repository.user

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.stateIn
import app.model2.UserData
import money.com.invoicemanager.core.datastore.IMPreferencesDataSource
import money.com.invoicemanager.core.model.UserType

class UserDataRepositoryImpl(
    private val dataSource: IMPreferencesDataSource,
    mainScope: CoroutineScope = CoroutineScope(Dispatchers.Main + SupervisorJob())
) : UserDataRepository {
    /**
     * Collection starts eagerly at construction, so userData has a value even without any
     * collector; until the first emission that value is a default UserData().
     */
    private val userState: StateFlow<UserData> = dataSource.preferencesFlow
        .stateIn(
            mainScope,
            SharingStarted.Eagerly,
            UserData()
        )
    /**
     * Exposes the source flow itself rather than userState, so each collector starts its own
     * subscription and receives no default initial value.
     */
    override val userDataFlow: Flow<UserData> = dataSource.preferencesFlow

    override val userData: UserData
        get() = userState.value

    override suspend fun setBarcode(barcode: String) {
        dataSource.setBarcode(barcode)
    }

    override suspend fun setUserType(type: UserType) {
        dataSource.setUserType(type)
    }

    override suspend fun setMoneyToken(moneyToken: String) {
        dataSource.setMoneyToken(moneyToken)
    }

    override suspend fun setUserId(userId: Int) {
        dataSource.setUserId(userId)
    }

    override suspend fun setVerifyCode(verifyCode: String) {
        dataSource.setVerifyCode(verifyCode)
    }

    override suspend fun setPhoneNumber(phoneNumber: String) {
        dataSource.setPhoneNumber(phoneNumber)
    }

    /**
     * The email is stored through setEmailOfBarcode.
     */
    override suspend fun setEmail(email: String) {
        dataSource.setEmailOfBarcode(email)
    }

    /**
     * Resets the fields one at a time in this order, to UNKNOWN, empty strings and zero, as seven
     * separate suspend writes rather than one.
     */
    override suspend fun clear() {
        dataSource.setUserType(UserType.UNKNOWN)
        dataSource.setBarcode("")
        dataSource.setEmailOfBarcode("")
        dataSource.setMoneyToken("")
        dataSource.setPhoneNumber("")
        dataSource.setUserId(0)
        dataSource.setVerifyCode("")
    }
}
