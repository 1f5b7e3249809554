/*
 * Handles a captcha refresh click by setting the refresh flag to true and then calling the
 * supplied request callback.
 */
package money.com.invoicemanager.feature.login.presentation.composables

import androidx.compose.runtime.MutableState

private class RefreshCaptchaAction(
    private val onRequestNewCaptchaImageClick: () -> Unit,
    private val isRefreshCaptcha: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        writeRefreshCaptcha(
            isRefreshCaptcha = isRefreshCaptcha,
            value = true,
        )
        // Runs after the write, so the flag is already true when the callback executes.
        onRequestNewCaptchaImageClick()
    }
}
