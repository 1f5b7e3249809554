/*
 * Builds a Store5 cache of widget data for each AppWidgetKey. The fetcher asks WidgetApi for the
 * key's agent and os, stamps the result with the fetch time, and saves it through a
 * SharedPreferences-backed source of truth. A memory cache sits in front of that, and the
 * validator sends records older than ten minutes back to the fetcher.
 */
package money.com.invoicemanager.feature.widget.data

import java.time.ZonedDateTime
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import kotlinx.serialization.builtins.ListSerializer
import app.widget.model.AppWidgetRsp
import money.com.invoicemanager.core.data.store.SharedPreferencesStore
import money.com.invoicemanager.core.data.store.debuggable
import money.com.invoicemanager.feature.widget.data.repository.AppWidgetKey
import org.mobilenativefoundation.store.store5.Fetcher
import org.mobilenativefoundation.store.store5.MemoryPolicy
import org.mobilenativefoundation.store.store5.StoreBuilder
import org.mobilenativefoundation.store.store5.Validator
import api.WidgetApi

fun AppWidgetStore(
    remoteService: WidgetApi,
    helper: SharedPreferencesStore,
): DelegatingStore {
    // The preference name comes from the key's hashCode, so two keys with equal hashes read and
    // write the same entry.
    val sourceOfTruth = helper.toRecordSourceOfTruth(
        prefKeyConverter = { key: AppWidgetKey -> "widgetKey-${key.hashCode()}" },
        serializer = ListSerializer(AppWidgetRsp.serializer())
    )

    // Holds up to ten keys in memory and drops each one ten minutes after it is written, the same
    // window the validator uses.
    val memoryPolicy = MemoryPolicy.builder<AppWidgetKey, Record<List<AppWidgetRsp>>>()
        .setMaxSize(10)
        .setExpireAfterWrite(10.toDuration(DurationUnit.MINUTES))
        .build()

    val store = StoreBuilder
        .from(
            fetcher = Fetcher.of { key: AppWidgetKey ->
                val response = remoteService.fetch(
                    agent = key.agent,
                    os = key.os
                )
                Record(response.data, ZonedDateTime.now())
            },
            sourceOfTruth = sourceOfTruth,
        )
        .validator(
            Validator.by { record: Record<List<AppWidgetRsp>> ->
                // A cached record stays valid for ten minutes after it was created
                ZonedDateTime.now().isBefore(record.createdAt.plusMinutes(10))
            }
        )
        .cachePolicy(memoryPolicy)
        .build()

    return DelegatingStore(store.debuggable(tag = "AppWidgetStore"))
}
