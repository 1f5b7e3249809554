/*
 * Draws a pill-shaped tag with a star icon, a 2 dp gap and the localized reward text, on a
 * swatch26 background. Callers pass the font size, line height and inner padding, so one tag can
 * be sized differently per screen.
 */
package money.com.invoicemanager.feature.hotmap.presentation.composables

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import money.com.invoicemanager.R
import money.com.invoicemanager.core.designsystem.swatch1
import money.com.invoicemanager.core.designsystem.swatch26

@Composable fun CylaRioTag(
    modifier: Modifier = Modifier,
    textFontSize: TextUnit,
    textLineHeight: TextUnit,
    paddingValues: PaddingValues,
) {
    // RoundedCornerShape(50) is a percentage, so the corners take half the smaller side and the
    // ends become semicircles. Padding is applied after background, so it sits inside the coloured
    // pill. The icon has no content description, so accessibility services read only the text.
    Row(
        modifier = modifier
            .background(
                color = swatch26,
                shape = RoundedCornerShape(50),
            )
            .padding(paddingValues),
        verticalAlignment = Alignment.CenterVertically,
        content = {
            Image(
                painter = painterResource(
                    id = R.drawable.icon_hot_map_star,
                ),
                contentDescription = null,
            )
            Spacer(modifier = Modifier.width(2.dp))
            Text(
                text = stringResource(id = R.string.hot_map_reward),
                color = swatch1,
                fontSize = textFontSize,
                fontWeight = FontWeight.Normal,
                lineHeight = textLineHeight,
            )
        },
    )
}
