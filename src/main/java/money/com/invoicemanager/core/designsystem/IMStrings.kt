package money.com.invoicemanager.core.designsystem

import money.com.invoicemanager.R

/** String resource ids of the design-system screens. */
object IMStrings {
    val setting_item_privacy = R.string.setting_item_privacy
}
