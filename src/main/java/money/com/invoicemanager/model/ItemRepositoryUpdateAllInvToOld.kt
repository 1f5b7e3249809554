/*
 * Calls markNew(false) on the repository, returning false instead of throwing on failure.
 */
package money.com.invoicemanager.model

suspend fun ItemRepository.updateAllInvToOld() = invoiceRepository.markNew(false).getOrDefault(false)
