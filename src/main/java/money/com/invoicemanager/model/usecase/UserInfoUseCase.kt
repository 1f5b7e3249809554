package money.com.invoicemanager.model.usecase

import android.content.Context
import prefs.PreferenceStore
import money.com.invoicemanager.ui.my.model.UserInfo

class UserInfoUseCase(
    private val context:Context,
    private val userInfoSharedPreferences: PreferenceStore
) {

    fun getEmptyToken() = ""

    /**
     * Builds a value in the Bearer scheme around getEmptyToken's result.
     */
    fun getBearerToken() = "Bearer ${getEmptyToken()}"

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
     * Always returns false, so getUserInfo always takes the reset branch.
     */
    fun isLoggedIn(): Boolean {
        return false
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
