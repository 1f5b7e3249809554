package money.com.invoicemanager.feature.scan

import reflect.TypeTokens
import money.com.invoicemanager.core.data.model.EInvoiceJson

/**
 * Subclassing keeps List<EInvoiceJson.Detail> in the class signature, which erasure would drop
 * from a plain instance.
 */
class DetailListType : TypeTokens<List<EInvoiceJson.Detail>>() {}
