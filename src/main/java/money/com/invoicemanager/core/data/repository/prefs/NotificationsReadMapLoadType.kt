package money.com.invoicemanager.core.data.repository.prefs

import typetoken.TypeTokens

/**
 * Gson target type for notificationsReadMap JSON read at startup.
 */
internal class NotificationsReadMapLoadType : TypeTokens<Map<Int, Boolean>>()
