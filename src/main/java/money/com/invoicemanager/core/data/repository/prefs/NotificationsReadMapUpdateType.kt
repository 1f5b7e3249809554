/*
 * Supplies the Map<Int, Boolean> type setNotificationReadMap uses when writing a whole map.
 */
package money.com.invoicemanager.core.data.repository.prefs

import app.json.TypeTokens

internal class NotificationsReadMapUpdateType : TypeTokens<Map<Int, Boolean>>()
