/*
 * Holds one composable lambda that stacks two LoginInputView fields in a top- and start-aligned
 * column. Both are enabled, empty and share the same label and placeholder. The second only adds
 * isError and an error message, so the normal and error looks can be compared directly.
 */
package money.com.invoicemanager.feature.login.presentation.composables

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

/**
 * The lambda is built once, when the object is first accessed, and the same instance is returned
 * on every later read.
 */
internal object ComposableSingletonsLoginInputViewKt {
    // Shows the input field once in its normal state and once with an error message.
    val `lambda-1`: @Composable () -> Unit = {
        Column(
            modifier = Modifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
            content = {
                LoginInputView(
                    text = "手機號碼",
                    placeholder = "請輸入手機號碼",
                    value = "",
                    isEnabled = true
                )
                LoginInputView(
                    text = "手機號碼",
                    placeholder = "請輸入手機號碼",
                    value = "",
                    isEnabled = true,
                    isError = true,
                    errorMessage = "錯誤"
                )
            }
        )
    }
}
