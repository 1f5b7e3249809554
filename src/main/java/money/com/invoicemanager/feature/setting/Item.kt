/*
 * Lists each settings entry with the Header section it falls under, a title string resource, an
 * optional subtitle resource, an optional log type string and a login flag, declared here in Draw,
 * Info, then Contact order.
 */
package money.com.invoicemanager.feature.setting

import androidx.annotation.StringRes

/**
 * Entries that omit the trailing arguments get no subtitle id, no log type and requireLogin true.
 */
enum class Item(
        val header: Header,
        @StringRes val titleResId: Int,
        @StringRes val subTitleResId: Int? = null,
        val logType: String? = null,
        val requireLogin: Boolean = true) {
    // 抽獎
    Bonus(Header.Draw, ExtractionSource.itemBonus, logType = "setting_reward"),
    WinningInvoice(Header.Draw, ExtractionSource.itemWinningInvoice, logType = "setting_win"),
    Account(Header.Info, ExtractionSource.itemAccount, logType = "setting_member"),
    Lock(Header.Info, ExtractionSource.itemLock, logType = "setting_PatternLock"),
    Rebind(Header.Info, ExtractionSource.itemRebind, logType = "setting_CarrierRebind"),
    /**
     * The only entry given a subtitle resource; it passes no logType, so that stays null.
     */
    VerifyCode(Header.Info, ExtractionSource.itemVerifyCode, ExtractionSource.itemVerifyCodeSubtitle),
    // 聯絡與回饋
    Cooperation(Header.Contact, ExtractionSource.itemCooperation, logType = "setting_Cooperate", requireLogin = false),
    /**
     * Enum constant of Item, distinct from Header.Contact, which it names as its section.
     */
    Contact(Header.Contact, ExtractionSource.itemContact, logType = "setting_contact_click", requireLogin = false),
    Encourage(Header.Contact, ExtractionSource.itemEncourage, logType = "setting_review", requireLogin = false)
}
