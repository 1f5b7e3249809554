package money.com.invoicemanager.ui.setting

import androidx.lifecycle.ViewModel
import money.com.invoicemanager.model.usecase.UserInfoUseCase
import money.com.invoicemanager.ui.my.model.UserInfo

class UserInfoViewModel(private val userUseCase: UserInfoUseCase) : ViewModel() {


    /**
     * Reads fresh from the use case on every call; nothing is cached here.
     */
    fun currentUserInfo(): UserInfo {
        return userUseCase.getUserInfo()
    }

    /**
     * Forum logout: the saved member is reset, so isLoggedIn answers false until the next login.
     */
    fun logout() {
        userUseCase.saveUserInfo(UserInfo("", "", "", -1))
    }
}
