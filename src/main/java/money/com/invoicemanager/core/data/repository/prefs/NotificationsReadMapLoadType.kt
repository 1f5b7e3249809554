/*
 * Supplies the Map<Int, Boolean> type readPrefsData uses to parse notificationsReadMap.
 */
package money.com.invoicemanager.core.data.repository.prefs

import app.json.TypeTokens

internal class NotificationsReadMapLoadType : TypeTokens<Map<Int, Boolean>>()
