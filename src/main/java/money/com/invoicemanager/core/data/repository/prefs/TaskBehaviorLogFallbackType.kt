/*
 * Supplies the Map<String, String> type the change listener uses to re-parse taskBehaviorLogMap.
 */
package money.com.invoicemanager.core.data.repository.prefs

import app.json.TypeTokens

internal class TaskBehaviorLogFallbackType : TypeTokens<Map<String, String>>()
