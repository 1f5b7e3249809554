package money.com.invoicemanager.core.ui

import androidx.annotation.Keep
import ye.c_2

/**
 * Kept from code shrinking, so the class and its members keep their names.
 */
@Keep
internal data class GcmDetailShareData(
    @c_2("campaign_id") val campaignId: Int,
    val title: String,
    val deepLink: String,
    val screenshot: String,
)
