/*
 * Barcode formats, each with an integer local code and a string network name.
 */
package money.com.invoicemanager.core.model.membercard

enum class MemberCardType(val local: Int, val network: String) {
    CODE_39(2, "CODE_39"),
    CODE_128(1, "CODE_128"),
    EAN_13(32, "EAN_13"),
    QR_CODE(256, "QR_CODE");
}
