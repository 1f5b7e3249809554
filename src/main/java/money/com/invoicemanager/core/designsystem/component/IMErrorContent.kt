/*
 * Renders an error state as a decorative illustration above a centered 16sp message, spaced 40dp
 * apart. LoadErrorContent reuses it with the load_error string and centers it inside a Box, so the
 * error appears in the middle of whatever area the caller's modifier gives it.
 */
package money.com.invoicemanager.core.designsystem.component

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import money.com.invoicemanager.R
import money.com.invoicemanager.core.designsystem.ThemeAccessor

@Composable
fun IMErrorContent(text: String, modifier: Modifier = Modifier) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(40.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Image(
            painter = painterResource(R.drawable.ic_error_content), contentDescription = null,
        )

        Text(
            text = text, color = ThemeAccessor.colors.onSurface,
            fontSize = 16.sp, textAlign = TextAlign.Center
        )
    }
}

@Composable
fun LoadErrorContent(modifier: Modifier = Modifier) {
    // The caller's modifier sizes the Box, and Alignment.Center places the column in its middle.
    Box(
        modifier = modifier,
        contentAlignment = Alignment.Center
    ) {
        // No modifier is passed here, so the inner column wraps its content and the Box does the
        // positioning.
        IMErrorContent(
            text = stringResource(R.string.load_error)
        )
    }
}
