package money.com.invoicemanager.core.ui

import androidx.annotation.Keep

@Keep
private data class InvLotterySharedData(
    val title: String,
    val deepLink: String,
    val imgLink: String
)
