/*
 * Gives Gson the Map<Int, Boolean> type that setNotificationRead serializes with.
 */
package money.com.invoicemanager.core.data.repository.prefs

import app.json.TypeTokens

internal class NotificationReadItemType : TypeTokens<Map<Int, Boolean>>()
