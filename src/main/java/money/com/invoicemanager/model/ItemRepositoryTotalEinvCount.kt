/*
 * Counts stored invoices, returning 0 if the count fails.
 */
package money.com.invoicemanager.model

suspend fun ItemRepository.totalEinvCount() = invoiceRepository.countInvoices().getOrDefault(0)
