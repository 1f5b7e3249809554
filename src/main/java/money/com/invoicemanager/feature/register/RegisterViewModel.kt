/*
 * Logs a user in through the login repository and returns that login's result unchanged. Only
 * after a successful login does it also store the user's privacy-policy and newsletter choices.
 */
package money.com.invoicemanager.feature.register

import androidx.lifecycle.ViewModel
import auth.LoginResult
import money.com.invoicemanager.core.data.repository.login.LoginRepository

class RegisterViewModel(
    private val loginRepository: LoginRepository
) : ViewModel() {

    suspend fun requestLogin(
        mobile: String,
        verifyCode: String,
        captcha: String,
        isAgreePrivacyPolicy: Boolean,
        isSubscribeNewsletter: Boolean,
    ): Result<LoginResult> {
        val result = loginRepository.login(mobile, verifyCode, captcha)
        // Agreements are saved only when the result holds LoginResult.Success. A failed Result or
        // any other LoginResult skips the update, and the caller still gets the original result.
        if (result.getOrNull() is LoginResult.Success) {
            loginRepository.updateAgreements(
                isAgreePrivacyPolicy = isAgreePrivacyPolicy,
                isSubscribeNewsletter = isSubscribeNewsletter
            )
        }
        return result
    }
}
