/*
 * Two overloads of a text that shrinks until it fits; the String one wraps its text and calls the
 * AnnotatedString one. The current size and a ready flag live in remembered state. Each layout
 * pass reports through onTextLayout, and a step down in size causes another composition and
 * layout. This repeats until the text fits or hits the minimum, and drawing is suppressed until
 * then, so the shrinking steps are never seen.
 */
package money.com.invoicemanager.core.ui

import androidx.compose.material.LocalTextStyle
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp

/**
 * [text] in at most [maxLines] lines; while it overflows, the font shrinks by 1sp per layout pass
 * down to [minTextSize], and it is drawn only once it fits (or the minimum is reached, where
 * [overflow] applies). [fontSize] overrides the size of [style] when given.
 */
@Composable
fun AutoSizeText(
    text: AnnotatedString,
    modifier: Modifier = Modifier,
    color: Color = Color.Unspecified,
    fontSize: TextUnit = TextUnit.Unspecified,
    minTextSize: TextUnit = 8.sp,
    fontWeight: FontWeight? = null,
    textAlign: TextAlign? = null,
    overflow: TextOverflow = TextOverflow.Clip,
    maxLines: Int = 1,
    style: TextStyle = LocalTextStyle.current,
) {
    // The start size is the explicit fontSize first, then the style's own size, then 14sp. For
    // example, with no fontSize and a 16sp style, sizing starts at 16sp.
    val startSize = when {
        fontSize != TextUnit.Unspecified -> fontSize
        style.fontSize != TextUnit.Unspecified -> style.fontSize
        else -> 14.sp
    }
    // Keyed on text and startSize, so new text or a new requested size restarts from the full size
    // instead of keeping the shrunk one. Other changes to style keep the current size.
    var textSize by remember(text, startSize) { mutableStateOf(startSize) }
    // Reset with the same keys, so a restarted sizing stays hidden until it settles again.
    var ready by remember(text, startSize) { mutableStateOf(false) }
    Text(
        text = text,
        modifier = modifier.drawWithContent { if (ready) drawContent() },
        color = color,
        fontWeight = fontWeight,
        textAlign = textAlign,
        overflow = overflow,
        maxLines = maxLines,
        style = style.copy(fontSize = textSize),
        onTextLayout = { result ->
            if (result.hasVisualOverflow && textSize.value > minTextSize.value) {
                // For example, starting at 14sp with an 8sp minimum, each overflowing pass gives
                // 13, 12, 11 and so on. The clamp stops a fractional gap from going below the
                // minimum: 14.5sp with a 14sp minimum drops to 14sp, not 13.5sp.
                textSize = (textSize.value - 1f).coerceAtLeast(minTextSize.value).sp
            } else {
                // Reached once the text fits or the size is no longer above the minimum. In the
                // second case the text may still overflow and is cut by overflow.
                ready = true
            }
        },
    )
}

/**
 * Equal strings give equal AnnotatedStrings, so the remember keys above do not reset the size on
 * every recomposition.
 */
@Composable
fun AutoSizeText(
    text: String,
    modifier: Modifier = Modifier,
    color: Color = Color.Unspecified,
    fontSize: TextUnit = TextUnit.Unspecified,
    minTextSize: TextUnit = 8.sp,
    fontWeight: FontWeight? = null,
    textAlign: TextAlign? = null,
    overflow: TextOverflow = TextOverflow.Clip,
    maxLines: Int = 1,
    style: TextStyle = LocalTextStyle.current,
) = AutoSizeText(
    AnnotatedString(text), modifier, color, fontSize, minTextSize, fontWeight, textAlign, overflow, maxLines, style
)
