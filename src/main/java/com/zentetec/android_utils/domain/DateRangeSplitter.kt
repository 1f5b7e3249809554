/*
 * Splits the time up to endSyncTime into consecutive InvoiceSyncRequest windows of intervalDays,
 * each carrying its end as epoch seconds plus both bounds formatted as dates; the start is clamped
 * first, then a loop steps forward.
 */
package com.zentetec.android_utils.domain

import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter

import sync.InvoiceSyncRequest

class DateRangeSplitter {
    fun splitIntoRanges(
        expectedStartSynTime: ZonedDateTime,
        endSyncTime: ZonedDateTime = ZonedDateTime.now(),
        maxDays: Int = 30,
        intervalDays: Int = 30,
        formatter: DateTimeFormatter = DateTimeFormatter.ofPattern("yyyy/MM/dd")
    ): List<InvoiceSyncRequest> {
        // Never start earlier than the first day of the month seven months back
        val checkDate = endSyncTime.minusMonths(7).withDayOfMonth(1)
        // A start later than end minus maxDays is pulled back to that point, and one not after
        // checkDate becomes checkDate.
        var startSyncTime =
            if (
                expectedStartSynTime.isAfter(checkDate)
            ) {
                val defaultStartSyncDate = endSyncTime.minusDays(maxDays.toLong())
                if (
                    expectedStartSynTime.isAfter(defaultStartSyncDate)
                ) {
                    defaultStartSyncDate
                } else {
                    expectedStartSynTime
                }
            } else {
                checkDate
            }
        var queryStartTime = startSyncTime
        val intervalDaysLong = intervalDays.toLong()
        val result = mutableListOf<InvoiceSyncRequest>()
        // With intervalDays 30 and a start 65 days before the end, windows run days -65 to -35,
        // -34 to -4, then -3 capped at the end; a start not before the end yields an empty list.
        while (
            endSyncTime.isAfter(startSyncTime)
        ) {
            var endTime = queryStartTime.plusDays(intervalDaysLong)
            if (
                endTime.isAfter(endSyncTime)
            ) {
                endTime = endSyncTime
            }
            result.add(
                InvoiceSyncRequest(
                    endTime.toEpochSecond(),
                    formatter.format(queryStartTime),
                    formatter.format(endTime)
                )
            )
            // The extra day keeps windows from sharing a boundary date; both cursors advance in
            // step.
            queryStartTime = queryStartTime.plusDays(
                intervalDaysLong + 1
            )
            startSyncTime = startSyncTime.plusDays(
                intervalDaysLong + 1
            )
        }
        return result
    }
}
