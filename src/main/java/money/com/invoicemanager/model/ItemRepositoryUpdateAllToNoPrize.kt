/*
 * Clears the given period through the repository, rethrowing any failure via getOrThrow.
 */
package money.com.invoicemanager.model

suspend fun ItemRepository.updateAllToNoPrize(period:String) {
    invoiceRepository.clearPeriod(period).getOrThrow()
}
