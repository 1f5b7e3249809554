/*
 * Returns the negation of the given flag as a suspend operator.
 */
package money.com.invoicemanager.core.data.repository.invoice

internal class SyncBooleanInverter {
    suspend operator fun invoke(value: Boolean) = !value
}
