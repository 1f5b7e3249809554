/*
 * Supplies the Map<Int, Boolean> type used when the change listener re-parses
 * notificationsReadMap.
 */
package money.com.invoicemanager.core.data.repository.prefs

import app.json.TypeTokens

internal class NotificationsReadMapFallbackType : TypeTokens<Map<Int, Boolean>>()
