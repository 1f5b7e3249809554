/*
 * Immutable value bundling a title, deep link and image link.
 */
package money.com.invoicemanager.core.ui

import androidx.annotation.Keep

@Keep
internal data class InvLotterySharedData(
    val title: String,
    val deepLink: String,
    val imgLink: String
)
