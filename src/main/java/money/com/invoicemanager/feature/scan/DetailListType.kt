/*
 * Gives Gson the full generic type List<EInvoiceJson.Detail>, which a plain class literal would
 * erase.
 */
package money.com.invoicemanager.feature.scan

import com.google.gson.reflect.TypeToken
import money.com.invoicemanager.core.data.model.EInvoiceJson

class DetailListType : TypeToken<List<EInvoiceJson.Detail>>() {}
