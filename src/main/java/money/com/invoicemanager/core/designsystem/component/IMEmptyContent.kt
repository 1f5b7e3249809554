/*
 * Builds an empty-state column: a decorative illustration, then a message slot, then an action
 * slot, centered horizontally and spaced 16dp apart. Both slots are ColumnScope lambdas that
 * default to string-resource texts, so callers can swap either one without rebuilding the layout.
 */
package money.com.invoicemanager.core.designsystem.component

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import money.com.invoicemanager.R
import money.com.invoicemanager.core.designsystem.ThemeAccessor

@Composable
fun IMEmptyContent(
    modifier: Modifier = Modifier,
    text: @Composable ColumnScope.() -> Unit = {
        Text(
            text = stringResource(R.string.empty_content_text),
            color = ThemeAccessor.colors.onSurfaceHint
        )
    },
    action: @Composable ColumnScope.() -> Unit = { Text(text = stringResource(R.string.empty_content_action)) }
) {
    Column(
        modifier = modifier, verticalArrangement = Arrangement.spacedBy(16.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The image gets a null contentDescription, so accessibility services treat it as
        // decorative.
        Image(
            painter = painterResource(R.drawable.ic_empty_content),
            contentDescription = null,
        )
        // Slots are invoked in a fixed order, so text always sits below the image and above the
        // action.
        text()
        action()
    }
}
