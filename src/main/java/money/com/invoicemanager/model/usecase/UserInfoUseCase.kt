package money.com.invoicemanager.model.usecase

import android.content.Context
import prefs.PreferenceStore
import money.com.invoicemanager.core.data.repository.user.UserDataRepository
import money.com.invoicemanager.ui.my.model.UserInfo

class UserInfoUseCase(
    private val context:Context,
    private val userInfoSharedPreferences: PreferenceStore,
    private val userDataRepository: UserDataRepository
) {

    /**
     * The forum signs in with the app's own account: its money token.
     */
    fun getToken() = userDataRepository.userData.moneyToken

    /**
     * Builds a value in the Bearer scheme around getToken's result.
     */
    fun getBearerToken() = "Bearer ${getToken()}"

    fun getUserInfo(): UserInfo {
        // Both branches read back from the store, so the result matches what is persisted.
        return if (isLoggedIn()) {
            UserInfo(
                userInfoSharedPreferences.nickName,
                userInfoSharedPreferences.email,
                userInfoSharedPreferences.headImagePath,
                userInfoSharedPreferences.memberPk
            )
        } else {
            // Not logged in: reset the stored user info to defaults before reading it back
            saveUserInfo(UserInfo("", "", "", -1))
            UserInfo(
                userInfoSharedPreferences.nickName,
                userInfoSharedPreferences.email,
                userInfoSharedPreferences.headImagePath,
                userInfoSharedPreferences.memberPk
            )
        }
    }

    /**
     * Logged in once logIn saved the member, while the app still holds its money token.
     */
    fun isLoggedIn(): Boolean {
        return getToken().isNotBlank() && userInfoSharedPreferences.memberPk != -1
    }

    /**
     * Signs the forum in with the app's account (FbAutoLoginActivity): the member is the app user.
     */
    fun logIn(): Boolean {
        val user = userDataRepository.userData
        if (user.moneyToken.isBlank()) return false
        saveUserInfo(UserInfo(userInfoSharedPreferences.nickName, user.emailOfBarcode, userInfoSharedPreferences.headImagePath, user.userId))
        return true
    }

    /**
     * Overwrites all four fields; there is no partial update.
     */
    fun saveUserInfo(userInfo: UserInfo) {
        userInfoSharedPreferences.memberPk = userInfo.memberPk
        userInfoSharedPreferences.nickName = userInfo.nickName
        userInfoSharedPreferences.email = userInfo.email
        userInfoSharedPreferences.headImagePath = userInfo.headImagePath
    }
}
