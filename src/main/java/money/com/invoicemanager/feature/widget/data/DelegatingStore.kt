/*
 * Exposes a Store of widget response-list records by forwarding every Store member to the wrapped
 * delegate through Kotlin interface delegation.
 */
package money.com.invoicemanager.feature.widget.data

import app.widget.model.AppWidgetRsp
import money.com.invoicemanager.feature.widget.data.repository.AppWidgetKey
import org.mobilenativefoundation.store.store5.Store

class DelegatingStore constructor(private val delegate: Store<AppWidgetKey, Record<List<AppWidgetRsp>>>) :
    Store<AppWidgetKey, Record<List<AppWidgetRsp>>> by delegate
