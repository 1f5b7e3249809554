/*
 * Stacks a one-line title above a subtitle of up to two lines in a top-aligned column, both in the
 * balloon text color; the caller's modifier is applied to the column, so placement and size come
 * from the caller.
 */
package money.com.invoicemanager.feature.main.presentation

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import money.com.invoicemanager.core.designsystem.IMColorPalette
import money.com.invoicemanager.core.designsystem.ThemeAccessor

@Composable
fun NavigationBalloonContent(
    title: String,
    subtitle: String,
    modifier: Modifier = Modifier,
) {

    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top
    ) {
        // Title text beyond the first line is cut off rather than wrapped.
        Text(
            text = title,
            color = IMColorPalette.balloonText(),
            maxLines = 1,
            style = ThemeAccessor.typography.balloonTitle
        )
        Text(
            text = subtitle,
            color = IMColorPalette.balloonText(),
            maxLines = 2,
            style = ThemeAccessor.typography.balloonSubtitle
        )
    }
}
