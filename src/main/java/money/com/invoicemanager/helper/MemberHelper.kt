/*
 * Static access point to the current user's profile in a Koin-injected UserDataRepository; each
 * getter fetches userData on every call and returns one field. The Context arguments are not read.
 */
package money.com.invoicemanager.helper

import android.content.Context
import app.model2.UserData
import money.com.invoicemanager.core.data.repository.user.UserDataRepository
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

object MemberHelper : KoinComponent {
    /**
     * Koin resolves this lazily on first use, so Koin must be started by then.
     */
    private val repository: UserDataRepository by inject()

    fun getUserRepository(): UserDataRepository = repository

    fun getUserProfile(): UserData {
        val repo = getUserRepository()
        return repo.userData
    }

    @JvmStatic
    fun getUserId(context: Context): String = getUserProfile().barcode
    fun getUserEmail(context: Context): String = getUserProfile().emailOfBarcode
    @JvmStatic
    fun getVerifyCode(context: Context): String = getUserProfile().verifyCode
    @JvmStatic
    fun getPhoneNumber(context: Context): String = getUserProfile().phoneNumber
    @JvmStatic
    fun getMoneyToken(context: Context): String = getUserProfile().moneyToken

    @JvmStatic
    fun isPhoneBound(context: Context): Boolean = getUserProfile().phoneNumber.isNotBlank()
}
