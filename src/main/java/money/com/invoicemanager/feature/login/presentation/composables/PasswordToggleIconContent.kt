package money.com.invoicemanager.feature.login.presentation.composables

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.vector.ImageVector

// Trailing icon content of the password field.
private fun PasswordToggleIconContent(
    image: ImageVector,
    description: String,
): @Composable () -> Unit = {
    Icon(
        imageVector = image,
        contentDescription = description,
    )
}
