/*
 * Passes login requests to UserInfoUseCase.logIn and returns its result unchanged.
 */
package money.com.invoicemanager.ui.login

import androidx.lifecycle.ViewModel
import money.com.invoicemanager.model.usecase.UserInfoUseCase

class LoginViewModel(private val userUseCase: UserInfoUseCase) : ViewModel() {
    fun login() = userUseCase.logIn()
}
