/*
 * Settings section kinds, each holding a string resource id for its title.
 */
package money.com.invoicemanager.feature.setting

import androidx.annotation.StringRes

enum class Header(@StringRes val textResId: Int) {
    Contact(ExtractionSource.headerContact),
    Draw(ExtractionSource.headerDraw),
    Info(ExtractionSource.headerInfo)
}
