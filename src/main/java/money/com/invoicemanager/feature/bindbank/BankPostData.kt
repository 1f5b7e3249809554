/*
 * Turns a barcode and verify code pair into a URL-encoded query string and parses such a string
 * back, so the pair can travel as one encoded text value.
 */
package money.com.invoicemanager.feature.bindbank

import android.net.Uri

internal data class BankPostData(
    val barcode: String,
    val verifyCode: String
) {
    fun toEncodedQuery(): String {
        return Uri.Builder()
            .appendQueryParameter("barcode", barcode)
            .appendQueryParameter("verifyCode", verifyCode)
            .build()
            .encodedQuery!!
    }

    companion object {
        fun parseEncodedString(encodedString: String): BankPostData? {
            val uri = Uri.Builder().encodedQuery(encodedString).build()

            return runCatching {
                // Returning null here exits parseEncodedString at once when either key is missing,
                // and getOrNull turns any other exception into null.
                val barcode = uri.getQueryParameter("barcode") ?: return null
                val verifyCode = uri.getQueryParameter("verifyCode") ?: return null

                BankPostData(barcode, verifyCode)
            }.getOrNull()
        }
    }
}
