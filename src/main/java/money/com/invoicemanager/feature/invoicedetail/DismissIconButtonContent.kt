/*
 * Wraps IconButton, passing the dismiss callback as its click handler and the caller's composable
 * as its icon content.
 */
package money.com.invoicemanager.feature.invoicedetail

import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable

@Composable
internal fun DismissIconButtonContent(
    onDismissRequest: () -> Unit,
    content: @Composable () -> Unit
) {
    IconButton(
        onClick = onDismissRequest,
        content = content
    )
}
