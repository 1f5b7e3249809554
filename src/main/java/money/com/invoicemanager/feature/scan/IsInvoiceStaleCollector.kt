package money.com.invoicemanager.feature.scan

import app.model2.PrefsData
import app.util.versionName
import kotlinx.coroutines.flow.FlowCollector
import java.time.Instant
import java.time.ZoneId
import java.time.ZonedDateTime

class IsInvoiceStaleCollector(
    private val collector: FlowCollector<Boolean>,
    private val model: ScanViewModel
) : FlowCollector<PrefsData> {
    override suspend fun emit(value: PrefsData) {
        // Uses the device zone, so two months means local calendar months, clamped to a shorter
        // month's end.
        val time = ZonedDateTime.ofInstant(
            Instant.ofEpochMilli(value.lastRemindKeepTheInvoiceTimeInMillis),
            ZoneId.systemDefault()
        )

        // Stale when the stored app version differs or the last reminder is more than two months old
        val isStale = value.versionName != model.application.versionName()
                || time.plusMonths(2).isBefore(ZonedDateTime.now())

        // Emitted on every prefs update, even if unchanged.
        collector.emit(isStale)
    }
}
