/*
 * Composable that renders a carrier menu item's text label at 14 sp, the same size used for member
 * card item text.
 */
package money.com.invoicemanager.feature.cardcenter

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.sp

/**
 * 顯示載具選單項目文字的內容。
 */
internal class MenuItemTextContent(
    private val item: CarrierMenuItem,
) {
    @Composable
    operator fun invoke() {
        Text(item.text, fontSize = 14.sp)
    }
}
