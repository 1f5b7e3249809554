/*
 * Converts a carrier resource into the app's InvoiceAsCarrierItem, copying each field.
 */
package invoice.resource

import app.invoice2.InvoiceAsCarrierItem

fun InvoiceAsCarrierItemResource.toCarrierItem() =
    InvoiceAsCarrierItem(carrierType, carrierId, invCount)
