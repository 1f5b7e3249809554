/*
 * Returns the hot items the fragment's board currently displays, read fresh from screen state on
 * every call.
 */
package money.com.invoicemanager.fragment.barcode

import money.com.invoicemanager.feature.hotmap.domain.HotItem

/**
 * displayListFlow 的來源
 * 取得 board 目前顯示的貨品清單
 * */
internal class DisplayListFlowLambda(val fragment: BarcodeFragment) : () -> List<HotItem>? {
    override fun invoke(): List<HotItem>? = BarcodeFragment.screenStateOf(fragment).board?.currentDisplay?.second
}
