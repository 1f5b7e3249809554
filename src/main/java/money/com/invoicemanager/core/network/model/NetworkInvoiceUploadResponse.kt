/*
 * Decodes the server's reply to an invoice upload into one immutable value with
 * kotlinx.serialization, with a nested type for the rev1 object. Keep stops code shrinking from
 * renaming or removing these classes, which serialization reads at runtime.
 */
package money.com.invoicemanager.core.network.model

import androidx.annotation.Keep
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * SerialName keys must match the JSON exactly as written, and other properties use their own names
 * as keys. By default every property without a default value is required, nullable ones included,
 * so a missing statusCode or invNum fails decoding, while a missing userId becomes an empty
 * string.
 */
@Serializable
@Keep
data class NetworkInvoiceUploadResponse(
    @SerialName("is_barcode") val isBarcode: Boolean?,
    @SerialName("seller_parent_ban") val sellerParentBan: String?,
    @SerialName("rev1") val rev1: Rev1?,
    @SerialName("envolope") val envelope: Int?,
    @SerialName("holiday_center_icon") val holidayCenterIcon: String?,
    val sellerName: String?,
    val sellerNickname: String?,
    val sellerParentName: String?,
    val sellerParentNickname: String?,
    @SerialName("bouns_name_color") val bonusNameColor: String?,
    @SerialName("bouns_name_center_icon") val bonusNameCenterIcon: String?,
    @SerialName("bouns_second_term") val bonusSecondTerm: String?,
    @SerialName("bouns_second_color") val bonusSecondColor: String?,
    val statusCode: Int,
    val invNum: String,
    val invPeriod: String,
    val invDate: String,
    val amount: Double,
    val point: Int,
    @SerialName("is_today") val isToday: Int?,
    @SerialName("bouns_name") val bonusName: String?,
    @SerialName("bouns_multiple") val bonusMultiple: Int?,
    val sellerBan: String?,
    val buyerBan: String?,
    @SerialName("is_exist") val isExist: Int?,
    val userId: String = "",
    val ver: Int?,
    @SerialName("carrier_no") val carrierNo: String?,
    @SerialName("carrier_type") val carrierType: String?,
) {
    /**
     * Holds the rev1 object, whose four keys are the property names; the whole object may be null
     * in the parent.
     */
    @Serializable
    @Keep
    data class Rev1(
        val mainCate: String?,
        val mainCode: Int?,
        val subCate: String?,
        val subCode: Int?,
    )
}
