/*
 * Supplies the Map<String, String> type saveTaskBehaviorLogMap uses to serialize the map a caller
 * supplies.
 */
package money.com.invoicemanager.core.data.repository.prefs

import app.json.TypeTokens

internal class TaskBehaviorLogReplaceType : TypeTokens<Map<String, String>>()
