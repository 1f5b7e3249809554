/*
 * Declares suspending calls to sign in with mobile, verification code and captcha, record
 * agreement choices and check login state.
 */
package money.com.invoicemanager.core.data.repository.login

import auth.LoginResult

interface LoginRepository {
    suspend fun login(
        mobile: String,
        verifyCode: String,
        captcha: String
    ): Result<LoginResult>

    suspend fun updateAgreements(
        isAgreePrivacyPolicy: Boolean,
        isSubscribeNewsletter: Boolean
    ): Result<Unit>

    suspend fun isLoggedIn(): Result<Boolean>
}
