/*
 * Toggles password visibility: each invocation reads the flag through readPasswordVisible and
 * writes its negation back through writePasswordVisible.
 */
package money.com.invoicemanager.feature.login.presentation.composables

import androidx.compose.runtime.MutableState

private class PasswordVisibilityToggleAction(
    private val isPasswordVisible: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        writePasswordVisible(
            isPasswordVisible = isPasswordVisible,
            value = !readPasswordVisible(isPasswordVisible),
        )
    }
}
