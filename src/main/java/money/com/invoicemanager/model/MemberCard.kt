/*
 * Holds a member card's name, barcode text, icon URLs and other display fields as a Serializable
 * bean. A read-only property turns its integer barcode format into a ZXing BarcodeFormat.
 */
package money.com.invoicemanager.model

import com.google.zxing.BarcodeFormat
import java.io.Serializable

class MemberCard : Serializable {
    var name: String? = null
    var barCode: String? = null
    var smallIconUrl: String? = null
    var bigIconUrl: String? = null
    var color: String? = null
    /**
     * The default 2 selects CODE_39, the same format that every unlisted code falls back to.
     */
    var barCodeFormat: Int = 2
    var title: String? = null
    var isLove: Boolean = false
    var parentBan: String? = null

    // Maps the stored barcode format flag to ZXing's format, CODE_39 when unknown
    val zXingFormat: BarcodeFormat
        get() = when (barCodeFormat) {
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
