/*
 * Passes the delegate's drawLuckClick, read at each invoke, to the supplied action, which decides
 * whether and when it runs.
 */
package money.com.invoicemanager.base.presentation.composables

import money.com.invoicemanager.base.presentation.BarcodeScreenDelegate

class DrawLuckClick(
  private val actionAfterDrawLockClicked: (() -> Unit) -> Unit,
  private val delegate: BarcodeScreenDelegate
) :
  () -> Unit {
  override fun invoke() {
    actionAfterDrawLockClicked.invoke(delegate.drawLuckClick)
  }
}
