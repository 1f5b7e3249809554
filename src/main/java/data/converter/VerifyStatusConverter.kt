/*
 * Lets Room store an InvoiceVerifyStatus as its text value; reading passes the nullable column
 * string to toInvoiceVerifyStatus to map it back.
 */
package data.converter

import androidx.room.TypeConverter
import app.invoice2.toInvoiceVerifyStatus
import money.com.invoicemanager.core.model.invoice.InvoiceVerifyStatus

class VerifyStatusConverter {
    @TypeConverter
    fun toText(value: InvoiceVerifyStatus?): String? = value?.text

    @TypeConverter
    fun fromText(value: String?): InvoiceVerifyStatus? = value.toInvoiceVerifyStatus()
}
