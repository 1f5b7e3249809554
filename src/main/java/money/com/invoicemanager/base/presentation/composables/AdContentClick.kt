/*
 * Wraps one AdContent with the barcode screen delegate as a no-argument callback that hands that
 * content to adContentClick.
 */
package money.com.invoicemanager.base.presentation.composables

import money.com.invoicemanager.base.domain.AdContent
import money.com.invoicemanager.base.presentation.BarcodeScreenDelegate

class AdContentClick(private val delegate: BarcodeScreenDelegate, private val content: AdContent) :
  () -> Unit {
  override fun invoke() {
    delegate.adContentClick(content)
  }
}
