/*
 * Draws a tab's label from the content type's string resource, with 12 dp vertical padding and a
 * 16 sp font.
 */
package money.com.invoicemanager.feature.prizematchcenter

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * Holding the type gives each tab its own label instance, created per tab in TabContentSlot.
 */
internal class TabLabelSlot(
    private val type: ContentType
) : @Composable ColumnScope.() -> Unit {
    @Composable
    override fun invoke(scope: ColumnScope) {
        Text(
            text = stringResource(id = type.textResId),
            modifier = Modifier.padding(vertical = 12.dp),
            fontSize = 16.sp
        )
    }
}
