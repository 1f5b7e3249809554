/*
 * A sealed exception hierarchy in which an invalid request carries its error message.
 */
package money.com.invoicemanager.model.network.model

sealed class ExceptionModel : Exception() {
    data class InvalidRequestException(val errorMessage: String): ExceptionModel()
}
