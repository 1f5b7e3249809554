/*
 * Sorts login errors into captcha, verification, or any other failure.
 */
package money.com.invoicemanager.feature.login.presentation

enum class LoginErrorType {
    CaptchaError,
    VerificationError,
    Other
}
