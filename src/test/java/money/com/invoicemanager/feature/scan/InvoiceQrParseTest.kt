/*
 * Builds synthetic left QR strings and checks that findBarcode cuts out the invoice part and that
 * parse reads its fields.
 */
package money.com.invoicemanager.feature.scan

import java.time.LocalDate
import money.com.invoicemanager.core.common.InvoiceBarcode
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

/** The left QR code of a printed e-invoice, as the scanner reads it, into the invoice's fields. */
class InvoiceQrParseTest {

    /**
     * Field widths are 10 + 7 + 4 + 8 + 8 + 8 + 8 + 24 = 77 characters, the length checked below.
     */
    private fun leftQr(number: String, rocDate: String, total: String) =
        number + rocDate + "1234" + "00000064" + total + "00000000" + "24549210" + "A".repeat(24) +
            ":**********:2:2:1:咖啡:1:50:蛋糕:1:55"

    @Test
    fun leftCodeGivesTheInvoiceFields() {
        val code = InvoiceBarcode.findBarcode(leftQr("AB12345678", "1120315", "00000069"))!!
        assertEquals(77, code.length)
        val invoice = InvoiceBarcode.parse(code)
        assertEquals("AB12345678", invoice.invoiceNumber)
        // The date is in ROC years: 112 + 1911 = 2023, so 1120315 reads as 15 March 2023.
        assertEquals(LocalDate.of(2023, 3, 15), invoice.invoiceDate)
        // March falls in the two-month period ending in April, so the period is 112 followed by
        // 04.
        assertEquals("11204", invoice.invoicePeriod)
        assertEquals("1234", invoice.randomNumber)
        assertEquals(105.0, invoice.totalAmount, 0.0)
        assertEquals("24549210", invoice.sellerBan)
    }

    @Test
    fun periodEndsOnTheEvenMonth() {
        assertEquals("11302", InvoiceBarcode.parse(InvoiceBarcode.findBarcode(leftQr("CD00000001", "1130105", "00000001"))!!).invoicePeriod)
        assertEquals("11212", InvoiceBarcode.parse(InvoiceBarcode.findBarcode(leftQr("CD00000001", "1121231", "00000001"))!!).invoicePeriod)
    }

    @Test
    fun rightCodeOrShortTextIsNoInvoice() {
        assertNull(InvoiceBarcode.findBarcode("**:咖啡:1:50:蛋糕:1:55"))
        // This string is also 77 characters without items and differs from a valid code only in
        // its lowercase letters, so findBarcode rejects a lowercase invoice number.
        assertNull(InvoiceBarcode.findBarcode("ab12345678" + leftQr("", "1120315", "00000069").take(67)))
    }
}
