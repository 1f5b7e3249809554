/*
 * Supplies the Map<String, String> type markTaskLogged uses to serialize the map after a removal.
 */
package money.com.invoicemanager.core.data.repository.prefs

import app.json.TypeTokens

internal class TaskBehaviorLogRemoveType : TypeTokens<Map<String, String>>()
