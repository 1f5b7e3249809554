/*
 * Names the Mine tab's string resources so the settings screens can refer to them without raw R
 * ids; stringResource resolves each one where it is drawn.
 */
package money.com.invoicemanager.feature.setting

import money.com.invoicemanager.R

/**
 * String resource ids of the Mine tab: its title, the barcode card, the section headers and the
 * items.
 */
object ExtractionSource {
    val title = R.string.setting_title
    /**
     * Heading above the bound barcode on the card.
     */
    val cardTitle = R.string.setting_card_title
    val headerContact = R.string.setting_header_contact
    val headerDraw = R.string.setting_header_draw
    val headerInfo = R.string.setting_header_info
    val itemAccount = R.string.setting_item_account
    val itemBonus = R.string.setting_item_bonus
    val itemContact = R.string.setting_item_contact
    val itemCooperation = R.string.setting_item_cooperation
    val itemEncourage = R.string.setting_item_encourage
    val itemLock = R.string.setting_item_lock
    val itemRebind = R.string.setting_item_rebind
    val itemVerifyCode = R.string.setting_item_verify_code
    val itemVerifyCodeSubtitle = R.string.setting_item_verify_code_subtitle
    val itemWinningInvoice = R.string.setting_item_winning_invoice
    /**
     * qAndA and backup label the two links at the foot of the list.
     */
    val qAndA = R.string.setting_q_and_a
    val backup = R.string.setting_backup
}
