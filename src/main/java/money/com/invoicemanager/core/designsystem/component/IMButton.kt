/*
 * Defines a pill-shaped, theme-colored button whose single-line label asks the user to register or
 * log in to edit the list, and whose click simply forwards to the caller's onLoginRequest. A
 * private preview renders it inside IMTheme with a no-op handler.
 */
package money.com.invoicemanager.core.designsystem.component

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import money.com.invoicemanager.core.designsystem.IMTheme
import money.com.invoicemanager.core.designsystem.ThemeAccessor

@Composable
fun RegisterOrLoginButton(onLoginRequest: () -> Unit, modifier: Modifier = Modifier) {
    // Vertical padding is zero and only a minimum height of 32dp is set, so the button stays
    // compact; maxLines = 1 keeps the 12sp label from wrapping onto a second line.
    Button(
        onClick = onLoginRequest, modifier = modifier.heightIn(min = 32.dp),
        colors = ButtonDefaults.buttonColors(
            containerColor = ThemeAccessor.colors.primary, contentColor = ThemeAccessor.colors.onPrimary
        ), shape = CircleShape,
        contentPadding = PaddingValues(horizontal = 16.dp, vertical = 0.dp), content = {
            Text(
                text = "Register/Login to edit the list",
                fontSize = 12.sp, maxLines = 1
            )
        }
    )
}

@Preview
@Composable
private fun RegisterOrLoginButtonPreview() {
    // The preview passes an empty lambda because clicking has no effect in a preview.
    IMTheme {
        RegisterOrLoginButton(onLoginRequest = {})
    }
}
