/*
 * Models a message payload as either plain text or a carrier with id and type.
 */
package money.com.invoicemanager.fragment

sealed class MessageContent {
    data class Text(val text: String) : MessageContent()
    data class Carrier(val carrierId: String, val carrierType: String) : MessageContent()
}
