/*
 * Draws the small main icon over its label, centered horizontally in a top-aligned column that
 * takes the caller's modifier. The icon's content description and the visible label read the same
 * string resource, so changing that one string updates both.
 */
package money.com.invoicemanager.feature.main.presentation

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import money.com.invoicemanager.core.designsystem.IMColorPalette
import money.com.invoicemanager.core.designsystem.ThemeAccessor
import money.com.invoicemanager.feature.main.IconRes
import money.com.invoicemanager.feature.main.StringRes

@Composable
fun NavigationBalloonOverlayContent(modifier: Modifier = Modifier) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Image(
            painter = painterResource(id = IconRes.mainIconSmall),
            contentDescription = stringResource(StringRes.mainIcon)
        )

        // Fixed 8dp gap between icon and label, unaffected by the modifier passed in.
        Spacer(Modifier.size(8.dp))

        // Unlike the balloon texts this sets no maxLines, so a long label wraps onto as many lines
        // as it needs.
        Text(
            text = stringResource(StringRes.mainIcon),
            color = IMColorPalette.overlayText(),
            style = ThemeAccessor.typography.overlayLabel
        )
    }
}
