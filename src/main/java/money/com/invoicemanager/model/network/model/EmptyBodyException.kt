/*
 * An exception with a fixed message, for a server reply without a body.
 */
package money.com.invoicemanager.model.network.model

class EmptyBodyException : Exception("No response body from server")
