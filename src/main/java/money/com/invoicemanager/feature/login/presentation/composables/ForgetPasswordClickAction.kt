/*
 * Wraps a forget-password callback as a function object that forwards every invocation unchanged.
 */
package money.com.invoicemanager.feature.login.presentation.composables

private class ForgetPasswordClickAction(
    private val onForgetPasswordClick: () -> Unit,
) : () -> Unit {
    override fun invoke() {
        onForgetPasswordClick()
    }
}
