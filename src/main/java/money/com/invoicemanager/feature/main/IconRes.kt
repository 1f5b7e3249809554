/*
 * Maps each bottom-bar tab to a drawable resource id for its unselected state and one for its
 * selected state.
 */
package money.com.invoicemanager.feature.main

import money.com.invoicemanager.R

/** Bottom-bar icons of the main screen, unselected and selected. */
object IconRes {
    val tabHomeUnselected = R.drawable.tab_icon_home
    val tabHomeSelected = R.drawable.tab_icon_home_pressed
    /**
     * The activity tab uses the same bell drawable for both states, so selecting it does not
     * change its icon.
     */
    val tabActivityUnselected = R.drawable.tab_icon_bell
    val tabActivitySelected = R.drawable.tab_icon_bell
    val tabCardCarrierUnselected = R.drawable.tab_icon_carrier_mgmt
    val tabCardCarrierSelected = R.drawable.tab_icon_carrier_mgmt_pressed
    val tabPrizeMatchUnselected = R.drawable.tab_icon_scan
    val tabPrizeMatchSelected = R.drawable.tab_icon_scan_pressed
    val tabInvoiceUnselected = R.drawable.tab_icon_invoice
    val tabInvoiceSelected = R.drawable.tab_icon_invoice_pressed
    val tabMineUnselected = R.drawable.tab_icon_mine
    val tabMineSelected = R.drawable.tab_icon_mine_pressed
}
