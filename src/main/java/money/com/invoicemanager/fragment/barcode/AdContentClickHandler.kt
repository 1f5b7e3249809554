/*
 * Adapts a BarcodeFragment into an ad-click callback that passes each clicked AdContent to
 * BarcodeFragment.onAdContentClick.
 */
package money.com.invoicemanager.fragment.barcode

import money.com.invoicemanager.base.domain.AdContent

internal class AdContentClickHandler(private val receiver: BarcodeFragment) : (AdContent) -> Unit {
    override fun invoke(adContent: AdContent) = BarcodeFragment.onAdContentClick(receiver, adContent)
}
