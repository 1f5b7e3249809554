/*
 * Signals a deep link that parsing rejected, as an IllegalArgumentException.
 */
package money.com.invoicemanager

class MalformedDeeplinkException(
    message: String? = null,
    cause: Throwable? = null
) : IllegalArgumentException(message, cause)
