/*
 * Returns the stored invoice count, falling back to 0 on failure.
 */
package money.com.invoicemanager.model

internal suspend fun ItemRepository.count(): Int {
    val invoiceRepository = this.invoiceRepository
    return invoiceRepository.countAll().getOrDefault(0)
}
