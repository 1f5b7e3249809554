/*
 * Copies all twelve detail fields, by position and in the resource's order, into
 * DetailItemResource.
 */
package invoice.resource

import app.invoice2.DetailItemResource

fun InvoiceAsDetailItemResource.toDetailItem() =
    DetailItemResource(
        id, money, date, type, invoice, randomNum, sellerName, period, eInvoiceJson, carrierId2, sellerParentNickName, buyerBan
    )
