package money.com.invoicemanager.core.ui

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp

/**
 * One line of [text] in [style]; while it does not fit, the font shrinks by 1sp per layout pass,
 * down to [minTextSize], and it is drawn only once it fits (or the minimum is reached).
 */
@Composable
fun AutoSizeStyledString(
    text: String,
    color: Color,
    minTextSize: TextUnit,
    style: TextStyle,
    modifier: Modifier = Modifier,
) {
    val startSize = if (style.fontSize == TextUnit.Unspecified) 14.sp else style.fontSize
    var textSize by remember(text, style) { mutableStateOf(startSize) }
    var ready by remember(text, style) { mutableStateOf(false) }
    Text(
        text = text,
        modifier = modifier.drawWithContent { if (ready) drawContent() },
        color = color,
        maxLines = 1,
        softWrap = false,
        style = style.copy(fontSize = textSize),
        onTextLayout = { result ->
            if (result.didOverflowWidth && textSize.value > minTextSize.value) {
                textSize = (textSize.value - 1f).coerceAtLeast(minTextSize.value).sp
            } else {
                ready = true
            }
        },
    )
}
