/*
 * One displayed invoice line, with count and price kept as unparsed strings.
 */
package money.com.invoicemanager.core.data.model

import androidx.annotation.Keep

@Keep
data class InvoiceItem(
    val name: String,
    val count: String,
    val price: String
)
