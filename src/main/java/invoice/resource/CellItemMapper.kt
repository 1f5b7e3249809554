/*
 * Copies all thirteen cell-item fields, by position, into CellItemResource.
 */
package invoice.resource

import app.invoice2.CellItemResource

/**
 * invoiceNum is passed before type, the reverse of their order in the resource.
 */
fun InvoiceAsCellItemResource.toCellItem() =
    CellItemResource(
        id,
        money,
        date,
        remark,
        invoiceNum,
        type,
        randomNum,
        sellerName,
        eInvoiceJson,
        carrierId2,
        carrierType,
        isNew,
        sellerParentNickName
    )
