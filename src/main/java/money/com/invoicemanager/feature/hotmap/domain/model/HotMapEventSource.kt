/*
 * Marks where a hot map event came from: manual action or auto refresh.
 */
package money.com.invoicemanager.feature.hotmap.domain.model

enum class HotMapEventSource {
    FromManual, FromAutoRefresh
}
