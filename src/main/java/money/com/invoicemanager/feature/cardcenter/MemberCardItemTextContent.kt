/*
 * Composable that renders a member card menu item's text label at 14 sp, the same size used for
 * carrier menu item text.
 */
package money.com.invoicemanager.feature.cardcenter

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.sp

/**
 * 顯示會員卡選單項目文字的內容。
 */
internal class MemberCardItemTextContent(
    private val item: MemberCardMenuItem,
) {
    @Composable
    operator fun invoke() {
        Text(item.text, fontSize = 14.sp)
    }
}
