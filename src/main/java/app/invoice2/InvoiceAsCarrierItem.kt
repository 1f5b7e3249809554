/*
 * Pairs a carrier's type and id with an integer invoice count.
 */
package app.invoice2

data class InvoiceAsCarrierItem(
    val carrierType: String?,
    val carrierId: String?,
    val invCount: Int
)
