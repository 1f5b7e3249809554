/*
 * Holds one carrier's type, id and invoice count; only the count is non-null.
 */
package invoice.resource

data class InvoiceAsCarrierItemResource(
    val carrierType: String?,
    val carrierId: String?,
    val invCount: Int
)
