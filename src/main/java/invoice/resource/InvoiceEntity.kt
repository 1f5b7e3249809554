/*
 * Holds one invoice row as flat, nullable fields, mostly text, which toInvoice turns into the
 * domain Invoice. isNew stays a string here, and ext2 is already typed as a verify status.
 */
package invoice.resource

import java.time.Instant
import java.time.LocalDate
import money.com.invoicemanager.core.model.invoice.InvoiceVerifyStatus

/**
 * Optional text fields default to the four-letter string "null", not Kotlin null, so an omitted
 * value is non-null text; ext2 defaults to InvoiceVerifyStatus.Unknown.
 */
data class InvoiceEntity(
    val id: Long?,
    val money: String?,
    val date: LocalDate?,
    val remark: String?,
    val createTime: Instant?,
    val type: String?,
    val invoice: String?,
    val randomNum: String?,
    val sellerName: String?,
    val period: String?,
    val point: String?,
    val sellerBan: String?,
    val raw: String?,
    val eInvoiceJson: String?,
    val carrierId2: String?,
    val carrierType: String?,
    val isNew: String?,
    val account: String? = "null",
    val gps: String? = "null",
    val item: String? = "null",
    val kind: String? = "null",
    val kinds: String? = "null",
    val photo: String? = "null",
    val rate: String? = "null",
    val syncId: String? = "null",
    val ext1: String? = "null",
    val ext2: InvoiceVerifyStatus? = InvoiceVerifyStatus.Unknown,
    val ext3: String? = "null",
    val ext4: String? = "null",
    val ext5: String? = "null",
    val ext6: String? = "null",
    val ext7: String? = "null",
    val ext8: String? = "null",
    val ext9: String? = "null",
)
