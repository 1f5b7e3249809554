package money.com.invoicemanager.feature.hotmap.presentation

import money.com.invoicemanager.feature.hotmap.domain.model.KLog

/** Debug log of the hot map screen. */
internal fun logDebug(message: String) = KLog.d { message }
