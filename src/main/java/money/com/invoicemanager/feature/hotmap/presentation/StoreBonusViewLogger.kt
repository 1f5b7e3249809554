/*
 * Logs one store bonus viewed event for each distinct campaign id in the list; for example, ids 5,
 * 5, 7 log two events.
 */
package money.com.invoicemanager.feature.hotmap.presentation

import money.com.invoicemanager.feature.hotmap.domain.model.CylaRio
import money.com.invoicemanager.helper.AnalysisLogHelper

suspend fun List<CylaRio>.logStoreBonusViewed() {
    map { it.campaignId }.distinct().forEach {
        AnalysisLogHelper.logEventWithParam(
            "Map_StoreBonus_viewed",
            "campaign",
            it.toString()
        )
    }
}
