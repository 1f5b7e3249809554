/*
 * Function object that maps an InvoiceItem to its name as a CharSequence.
 */
package money.com.invoicemanager.feature.scan

import money.com.invoicemanager.core.data.model.InvoiceItem

internal object RemarkItemName4 : Function1<InvoiceItem, CharSequence> {
	override operator fun invoke(it: InvoiceItem): CharSequence = it.name
}
