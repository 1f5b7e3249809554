/*
 * Maps each bottom-bar tab to its label, its unselected and selected icons, a fixed position index
 * and the system bar colours used while that tab is shown. from() turns a stored position back
 * into a tab by searching those indexes.
 */
package money.com.invoicemanager.feature.main.domain

import androidx.compose.ui.graphics.Color
import money.com.invoicemanager.core.designsystem.IMColorPalette
import money.com.invoicemanager.feature.main.IconRes
import money.com.invoicemanager.feature.main.StringRes

// 标签栏
enum class IMTab {
    Home,
    Activity,
    CardCarrier,
    PrizeMatch,
    Invoice,
    Mine;

    // 显示名称
    val displayNameRes: Int
        get() = when (this) {
            Home -> StringRes.tabHome
            Activity -> StringRes.tabActivity
            CardCarrier -> StringRes.tabCardCarrier
            PrizeMatch -> StringRes.tabPrizeMatch
            Invoice -> StringRes.tabInvoice
            Mine -> StringRes.tabMine
        }

    // first: unselected icon, second: selected icon
    val iconResPair: Pair<Int, Int>
        get() = when (this) {
            Home -> IconRes.tabHomeUnselected to IconRes.tabHomeSelected
            Activity -> IconRes.tabActivityUnselected to IconRes.tabActivitySelected
            CardCarrier -> IconRes.tabCardCarrierUnselected to IconRes.tabCardCarrierSelected
            PrizeMatch -> IconRes.tabPrizeMatchUnselected to IconRes.tabPrizeMatchSelected
            Invoice -> IconRes.tabInvoiceUnselected to IconRes.tabInvoiceSelected
            Mine -> IconRes.tabMineUnselected to IconRes.tabMineSelected
        }

    /**
     * Positions are written out for each tab rather than taken from declaration order, and from()
     * needs each one to be distinct, so a new tab needs its own unused number.
     */
    val index: Int
        get() = when (this) {
            Home -> 0
            Activity -> 1
            CardCarrier -> 2
            PrizeMatch -> 3
            Invoice -> 4
            Mine -> 5
        }

    val statusBarColor: Color
        get() = when (this) {
            Home -> Color(0xFFBAE7FF)
            Activity -> IMColorPalette.teal2
            CardCarrier, Invoice -> IMColorPalette.orange1
            PrizeMatch, Mine -> IMColorPalette.gray2
        }

    /**
     * Unlike statusBarColor, this is the same colour for every tab.
     */
    val navigationBarColor: Color
        get() = IMColorPalette.gray2

    /**
     * For Home, true gives IconRes.tabHomeSelected and false gives IconRes.tabHomeUnselected.
     */
    fun iconRes(isSelected: Boolean): Int = if (isSelected) iconResPair.second else iconResPair.first

    companion object {
        @JvmStatic
        fun from(index: Int): IMTab? = values().firstOrNull { it.index == index }
    }
}
