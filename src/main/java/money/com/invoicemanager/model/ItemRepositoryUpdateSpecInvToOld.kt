/*
 * Clears the new flag on one invoice, given its number and period.
 */
package money.com.invoicemanager.model

suspend fun ItemRepository.updateSpecInvToOld(invoice:String,period:String) {
    invoiceRepository.updateNewFlag(false, invoice, period)
}
