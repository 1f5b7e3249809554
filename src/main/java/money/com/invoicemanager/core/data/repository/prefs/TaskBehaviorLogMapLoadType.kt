/*
 * Supplies the Map<String, String> type readPrefsData uses to parse taskBehaviorLogMap.
 */
package money.com.invoicemanager.core.data.repository.prefs

import app.json.TypeTokens

internal class TaskBehaviorLogMapLoadType : TypeTokens<Map<String, String>>()
