/*
 * Holds one member card row; uuid, barcodeFormat and isLove are required, while the text fields
 * may be null.
 */
package invoice.resource

data class MemberCardEntity(
    val uuid: String,
    val barcode: String?,
    val title: String?,
    val name: String?,
    val color: String?,
    val bigIconUrl: String?,
    val smallIconUrl: String?,
    val parentBan: String?,
    val barcodeFormat: Int,
    val isLove: Boolean,
)
