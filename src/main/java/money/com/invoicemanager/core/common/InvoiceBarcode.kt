/*
 * Pulls fields out of the fixed-width text of an invoice barcode: findBarcode finds a 77-character
 * match in scanned text, parse wraps it, and each property slices fixed positions on every read.
 * Dates use ROC years, and the amount is hexadecimal.
 */
package money.com.invoicemanager.core.common

import java.time.LocalDate

class InvoiceBarcode private constructor() {
    lateinit var rawString: String
        private set

    val invoiceNumber: String
        get() = rawString.substring(0, 10)

    // Period is the ROC year followed by the even month closing the two-month period
    val invoicePeriod: String
        get() {
            val invoiceTime = rawString.substring(10, 17)
            // Odd months round up to the even month, then pad to two digits, so "1120315" gives
            // "11204".
            return "${invoiceTime.substring(0, 3).toInt()}${
                invoiceTime.substring(3, 5).toInt()
                    .let { if (it % 2 == 1) it + 1 else it }
                    .run { if (this < 10) "0$this" else toString() }
            }"
        }

    // Date is encoded as ROC year (3 digits), month and day
    val invoiceDate: LocalDate
        get() {
            val invoiceTime = rawString.substring(10, 17)
            // Adding 1911 converts the ROC year, so 112 becomes 2023.
            return LocalDate.of(
                invoiceTime.substring(0, 3).toInt() + 1911,
                invoiceTime.substring(3, 5).toInt(),
                invoiceTime.substring(5, 7).toInt()
            )
        }

    val randomNumber: String
        get() = rawString.substring(17, 21)

    // Total amount is stored as hexadecimal
    val totalAmount: Double
        get() = rawString.substring(29, 37).toLong(16).toDouble()

    val buyerBan: String
        get() = rawString.substring(37, 45)

    val sellerBan: String
        get() = rawString.substring(45, 53)

    companion object BarcodeFactory {
        fun parse(rawString: String): InvoiceBarcode {
            return InvoiceBarcode().apply { this.rawString = rawString }
        }

        fun findBarcode(decodeString: String): String? {
            // Input shorter than 77 characters returns null at once; the pattern's field widths
            // match the property offsets, plus 24 trailing characters of any kind.
            return if (decodeString.length < 77) null else Regex("[A-Z]{2}\\d{8}\\d{7}\\d{4}[0-9a-fA-F]{8}[0-9a-fA-F]{8}\\d{8}\\d{8}.{24}").find(
                decodeString,
                0
            )?.value
        }
    }
}
