/*
 * Shows a money amount on one line: the formatter turns the number into text, the prefix is put in
 * front, and Text truncates with an ellipsis if it overflows.
 */
package money.com.invoicemanager.core.ui

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.TextUnit

@Composable
fun AmountText(
    amount: Double,
    modifier: Modifier = Modifier,
    color: Color = Color.Unspecified,
    fontSize: TextUnit = TextUnit.Unspecified,
    fontWeight: FontWeight? = null,
    textAlign: TextAlign? = null,
    prefix: String = "$",
    formatter: java.text.NumberFormat = java.text.NumberFormat.getInstance().apply {
        minimumFractionDigits = 0
        maximumFractionDigits = 2
    },
) {
    val formatted = formatter.format(amount)
    val text = StringBuilder(prefix).append(formatted).toString()
    Text(
        text = text,
        modifier = modifier,
        color = color,
        fontSize = fontSize,
        fontWeight = fontWeight,
        textAlign = textAlign,
        overflow = TextOverflow.Ellipsis,
        maxLines = 1,
    )
}
