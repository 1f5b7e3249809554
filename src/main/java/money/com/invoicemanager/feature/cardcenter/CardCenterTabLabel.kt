/*
 * Renders one tab's title from type.text at 16 sp with 12 dp of vertical padding, used as each
 * PagerTab's label content.
 */
package money.com.invoicemanager.feature.cardcenter

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

@Composable
internal fun ColumnScope.CardCenterTabLabel(
    type: CardCenterContentType
) {
    Text(
        text = type.text,
        modifier = Modifier.padding(vertical = 12.dp),
        fontSize = 16.sp,
    )
}
