/*
 * Holds one invoice row's data and derives the text a list cell shows from it. getInvoiceType
 * classifies the invoice from carrierId and invoiceRandomNumber, and invoiceTypeLabel and source
 * branch on the same two fields, source also on cardType. formattedDate, formattedPrice and
 * maskedSellerName turn the date, the total and the seller name into display strings, the last
 * through abbreviate.
 */
package invoice2

import java.text.SimpleDateFormat
import java.time.ZonedDateTime
import java.util.Date
import java.util.Locale
import money.com.invoicemanager.core.common.InvoicePeriod
import money.com.invoicemanager.core.common.InvoicePrizeType
import money.com.invoicemanager.core.data.model.cylario.InvoiceCampaign
import money.com.invoicemanager.feature.carrier.domain.model.CarrierWebTutorial
import money.com.invoicemanager.feature.invoice.model.InvoiceType
import money.com.invoicemanager.utils.DateUtils

data class InvoiceCellItem(
    val isNew: Boolean,
    val invoicePeriod: InvoicePeriod,
    val invoiceNumber: String,
    val invoiceRandomNumber: String,
    val invoiceDate: ZonedDateTime,
    val carrierId: String,
    private val cardType: String,
    val sellerName: String,
    val mainItemName: String,
    val totalPrice: Double,
    val invoicePrizeType: InvoicePrizeType,
    val invoiceCampaign: InvoiceCampaign?
)   {
    fun  getInvoiceType(): InvoiceType {
        // Without a carrier, a "****" random number marks a traditional invoice
        return if (carrierId.isEmpty()) {
            if (invoiceRandomNumber == "****") {
                InvoiceType.Traditional
            }  else  {
                InvoiceType.Scanned
            }
        } else  {
            InvoiceType.Carrier
        }
    }

    /** The chip text of the invoice type: cloud (carrier), paper (traditional) or scanned. */
    val invoiceTypeLabel: String
        get() = when (getInvoiceType()) {
            InvoiceType.Carrier -> "雲端"
            InvoiceType.Traditional -> "紙本"
            InvoiceType.Scanned -> "掃描"
        }

    /**
     * Follows the same branches as getInvoiceType, but a carrier invoice is labelled by cardType:
     * "3J0002" in any letter case has its own label, and any other type gets CarrierWebTutorial's
     * tag, or the generic fallback when fromCardType returns null.
     */
    val source: String
        get() {
            return if (carrierId.isEmpty()) {
                if (invoiceRandomNumber == "****")
                    "傳統發票"
                else
                    "手動掃描"
            } else {
                if (cardType.equals("3J0002", true))
                    "手機條碼"
                else {
                    CarrierWebTutorial.fromCardType(cardType)?.getCarrierTag()
                        ?: "會員載具"
                }
            }
        }
    /**
     * A name longer than five characters keeps its first six and gains "...", so "ABCDEFGH"
     * becomes "ABCDEF..."; a shorter name comes back unchanged. The parameter shadows the
     * sellerName property.
     */
    fun abbreviate(sellerName: String): String {
        return StringBuffer()
            .apply {
                var abbreviation = sellerName
                if (sellerName.length > 5) {
                    abbreviation = sellerName.substring(0, 6)
                    append(abbreviation)
                    abbreviation = "..."
                }
                append(abbreviation)
            }
            .toString()
    }
    val formattedDate: String
        get()  { return DATE_FORMATTER.format(Date.from(invoiceDate.toInstant())) }
    val formattedPrice: String
        get() =  DateUtils.formatNumber(totalPrice.toString()) + "元"
    val maskedSellerName: String
        get()  { return abbreviate(sellerName) }

    companion object {
        private val DATE_FORMATTER = SimpleDateFormat("MM/dd", Locale.TAIWAN)
    }
}
