/*
 * Loads widget definitions from a store and turns them into AppWidget models for a ShapeSource.
 * loadShapes builds one fixed agent and os key, reads a Record from the store, and maps each
 * AppWidgetRsp through toAppWidget, which maps each content entry through toWidgetItem. Any
 * failure other than cancellation ends in an empty list, so callers get no exception.
 */
package money.com.invoicemanager.feature.widget.data.repository

import java.io.IOException
import java.util.Locale
import kotlin.coroutines.cancellation.CancellationException
import money.com.invoicemanager.feature.widget.data.DelegatingStore
import money.com.invoicemanager.feature.widget.data.Record
import money.com.invoicemanager.feature.widget.domain.model.WidgetType
import org.mobilenativefoundation.store.store5.impl.extensions.get
import app.widget2.AppWidget
import app.widget2.AppWidgetItem
import app.widget.model.AppWidgetContent
import app.widget.model.AppWidgetRsp
import app.shape.repository.ShapeSource

class AppWidgetRepositoryImpl(
    private val appWidgetStore: DelegatingStore,
) : ShapeSource {
    private val agent = "ebarcode"
    private val os = "android"

    override suspend fun loadShapes(): List<AppWidget> {
        return try {
            val storeKey = AppWidgetKey(agent = agent, os = os)
            // The element type of the cast is not checked at run time; a record holding other data
            // fails only when an element is mapped, and the catch below also turns that into an
            // empty list.
            val record = appWidgetStore.get(storeKey) as Record<List<AppWidgetRsp>>
            (record.data).map { appWidgetPayload ->
                toAppWidget( appWidgetPayload)
            }
        } catch (e: Throwable) {
            // Catching Throwable would otherwise swallow coroutine cancellation, so it is rethrown
            // to let the calling scope stop.
            if (e is CancellationException) throw e
            IOException(e)
            emptyList()
        }
    }

    private fun toAppWidget(appWidgetPayload: AppWidgetRsp): AppWidget {
        return AppWidget(
            type = runCatching {
                // Locale.ROOT keeps the uppercasing free of locale rules, so "image_xl" always
                // maps to IMAGE_XL. An unknown name gives null, and rawType keeps the
                // original text.
                WidgetType.valueOf(appWidgetPayload.widgetType.uppercase(Locale.ROOT))
            }.getOrNull(),
            rawType = appWidgetPayload.widgetType,
            content = appWidgetPayload.content.map(::toWidgetItem),
        )
    }

    /**
     * Only renames a field: imgSrc becomes imageUrl.
     */
    private fun toWidgetItem(content: AppWidgetContent): AppWidgetItem {
        return AppWidgetItem(
            title = content.title,
            imageUrl = content.imgSrc,
            subtitle = content.subtitle,
            deepLink = content.deepLink,
        )
    }
}
