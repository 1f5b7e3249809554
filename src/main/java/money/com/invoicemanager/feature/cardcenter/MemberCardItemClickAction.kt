/*
 * Click handler for a member card menu item. For Sync it first calls the sync request and then
 * collapses the menu through writeExpanded. Every other item is ignored, and the menu is left as
 * it was.
 */
package money.com.invoicemanager.feature.cardcenter

import androidx.compose.runtime.MutableState

/**
 * 點擊會員卡選單項目：
 * - [MemberCardMenuItem.Sync] → 呼叫同步請求並收合選單
 * - 其他項目不處理
 */
internal class MemberCardItemClickAction(
    private val item: MemberCardMenuItem,
    private val syncMemberCardRequest: () -> Unit,
    private val expanded: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        when (item) {
            MemberCardMenuItem.Sync -> {
                syncMemberCardRequest()
                writeExpanded(expanded, false)
            }
            else -> {}
        }
    }
}
