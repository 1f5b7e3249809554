/*
 * Supplies the Map<String, String> type updateTaskLogStatus uses to serialize the updated log map.
 */
package money.com.invoicemanager.core.data.repository.prefs

import app.json.TypeTokens

internal class TaskBehaviorLogPutType : TypeTokens<Map<String, String>>()
