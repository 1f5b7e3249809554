/*
 * Converts between the Invoice record and the Item bean in both directions, and turns analytics
 * rows and member cards into the summary, carrier and barcode types other code uses. toItem
 * flattens nullable record fields to empty strings and writes the date and creation time as text.
 * toInvoiceRecord parses that text back and yields null where parsing fails. After a round trip,
 * most text fields hold empty strings where they held nulls before.
 */
package money.com.invoicemanager.model

import app.invoice2.Invoice
import app.invoice2.InvoiceAsCarrierItem
import app.invoice2.InvoiceAsHotspotAnalyticsChartItem
import app.invoice2.InvoiceAsTimeAnalyticsDetailItem
import carrier.CarrierSummary
import carrier.TitleSummary
import com.google.zxing.BarcodeFormat
import money.com.invoicemanager.bean.CarrierItem
import money.com.invoicemanager.bean.Item
import money.com.invoicemanager.core.model.membercard.MemberCard
import java.time.Instant
import java.time.LocalDate
import java.time.format.DateTimeFormatter

/**
 * Extension functions to convert between invoice models and beans
 */

// Invoice <-> Item conversion
fun Invoice.toItem(): Item {
    return Item().apply {
        id = this@toItem.id ?: 0L
        point = this@toItem.point
        money = this@toItem.money ?: ""
        // BASIC_ISO_DATE writes the date as eight digits, year then month then day, with no
        // separators; a null or unformattable date is caught and becomes an empty string.
        date = try {
            DateTimeFormatter.BASIC_ISO_DATE.format(this@toItem.date)
        } catch (e: Throwable) {
            ""
        }
        remark = this@toItem.remark ?: ""
        // Stored as the epoch-millisecond count in decimal text; a null createTime gives null
        // here, and the elvis turns it into an empty string.
        createTime = try {
            this@toItem.createTime?.toEpochMilli()?.toString()
        } catch (e: Throwable) {
            null
        } ?: ""
        type = this@toItem.type ?: ""
        invoice = this@toItem.invoice ?: ""
        random_num = this@toItem.randomNum ?: ""
        json_string = this@toItem.eInvoiceJson ?: ""
        period = this@toItem.period ?: ""
        sellerName = this@toItem.sellerName ?: ""
        sellerBan = this@toItem.sellerBan ?: ""
        raw = this@toItem.raw ?: ""
        carrierId2 = this@toItem.carrierId2 ?: ""
        carrierType = this@toItem.carrierType ?: ""
        new = this@toItem.isNew
        sellerParentNickName = this@toItem.sellerParentNickName ?: ""
    }
}

/**
 * Reverses toItem field by field; buyerBan is always null in this direction, since toItem never
 * copies it into the Item.
 */
fun Item.toInvoiceRecord(): Invoice {
    return Invoice(
        id = this.id,
        money = this.money,
        date = try {
            val formatter = DateTimeFormatter.BASIC_ISO_DATE
            // Expects the eight-digit form toItem writes; an empty or malformed string throws, and
            // the catch turns it into a null date.
            LocalDate.parse(this.date, formatter)
        } catch (e: Throwable) {
            null
        },
        remark = this.remark,
        createTime = try {
            // toLong throws on the empty string toItem stores for a missing time, so that case
            // maps back to a null Instant.
            Instant.ofEpochMilli(this.createTime.toLong())
        } catch (e: Throwable) {
            null
        },
        type = this.type,
        invoice = this.invoice,
        randomNum = this.random_num,
        eInvoiceJson = this.json_string,
        period = this.period,
        sellerName = this.sellerName,
        point = this.point,
        sellerBan = this.sellerBan,
        buyerBan = null,
        raw = this.raw,
        carrierId2 = this.carrierId2,
        carrierType = this.carrierType,
        isNew = this.new,
        sellerParentNickName = this.sellerParentNickName,
    )
}


// InvoiceAsHotspotAnalyticsChartItem to TitleSummary
fun InvoiceAsHotspotAnalyticsChartItem.toTimesSummary(): TitleSummary {
    // title takes the seller name, itemCount the times value and itemIndex the sum.
    return TitleSummary().apply {
        title = this@toTimesSummary.sellerName
        itemCount = this@toTimesSummary.times
        itemIndex = this@toTimesSummary.sum
    }
}

// InvoiceAsCarrierItem to CarrierItem
fun InvoiceAsCarrierItem.toCarrierItem(): CarrierItem {
    return CarrierItem().apply {
        setCarrierType(this@toCarrierItem.carrierType)
        setCarrierId(this@toCarrierItem.carrierId)
        setInv_count(this@toCarrierItem.invCount)
    }
}

// InvoiceAsTimeAnalyticsDetailItem to CarrierSummary
fun InvoiceAsTimeAnalyticsDetailItem.toCarrierSummary(): CarrierSummary {
    return CarrierSummary().apply {
        date = this@toCarrierSummary.date
        count = this@toCarrierSummary.times
        amount = this@toCarrierSummary.sum
    }
}

// MemberCard to BarcodeFormat (extension on existing MemberCard)
fun MemberCard.toBarcodeFormat(): BarcodeFormat {
    // Maps the stored integer code to a ZXing format. For example, 256 gives QR_CODE, and any code
    // outside the twelve listed, such as 3, falls back to CODE_39. The table matches zXingFormat
    // in the MemberCard class of the model package.
    return when (barCodeFormat) {
        2 -> BarcodeFormat.CODE_39
        4 -> BarcodeFormat.CODE_93
        1 -> BarcodeFormat.CODE_128
        256 -> BarcodeFormat.QR_CODE
        8 -> BarcodeFormat.CODABAR
        16 -> BarcodeFormat.DATA_MATRIX
        128 -> BarcodeFormat.ITF
        4096 -> BarcodeFormat.AZTEC
        32 -> BarcodeFormat.EAN_13
        64 -> BarcodeFormat.EAN_8
        512 -> BarcodeFormat.UPC_A
        1024 -> BarcodeFormat.UPC_E
        else -> BarcodeFormat.CODE_39
    }
}
