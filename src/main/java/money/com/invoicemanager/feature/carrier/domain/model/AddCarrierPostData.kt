/*
 * Holds the barcode and uuid for adding a carrier and turns them into a URL-encoded form body. The
 * companion derives a "mac" by hashing agent and uuid with MD5, joining slices of those digests
 * after the uuid, and hashing again. The body builders add the mac only when asked.
 */
package money.com.invoicemanager.feature.carrier.domain.model

import android.net.Uri
import androidx.annotation.Keep
import java.math.BigInteger
import java.security.MessageDigest
import kotlinx.serialization.Serializable

@Serializable
@Keep
data class AddCarrierPostData(
    val barcode: String,
    val uuid: String,
    val agent: String = "ebarcode",
) {

    companion object RemoteValidation {
        /**
         * The agent digest gives 10 hex characters (indices 3 to 12) and the uuid digest gives 15
         * (indices 7 to 21), so the mac depends on both inputs.
         */
        fun computeMac(uuid: String, agent: String): String {
            val encryptedAgent = md5(agent).substring(3, 13)
                .padStart(
                    8,
                    padChar = 'm'
                )
            val encryptedUUID = md5(uuid)
                .substring(7, 22)
                .padEnd(
                    8,
                    padChar = 'm'
                )

            // Left-pads with '0' only when the joined string is shorter than 57 characters.
            val originStr = "$uuid$encryptedAgent$encryptedUUID"
                .padStart(57, padChar = '0')

            return md5(originStr)
        }

        fun md5(input: String): String {
            val md5 = MessageDigest.getInstance("MD5")
            val bigInt = BigInteger(1, md5.digest(input.toByteArray(Charsets.UTF_8)))
            val str = bigInt.toString(16)
            // BigInteger drops leading zeros, so a digest starting with byte 0x0a prints as 31 hex
            // digits; padding restores the full 32.
            return str.padStart(32, padChar = '0')
        }
    }

    /**
     * Parameters come out in the order barcode, uuid, then mac, joined with '&' and
     * percent-encoded.
     */
    fun encodedPostParameter(withValidation: Boolean): String {
        return Uri.Builder()
            .appendQueryParameter("barcode", barcode)
            .appendQueryParameter("uuid", uuid)
            .apply {
                if (withValidation)
                    appendQueryParameter("mac", computeMac(uuid, agent))
            }
            .build()
            .encodedQuery!!
    }

    /**
     * Extra pairs follow the mac in the map's iteration order.
     */
    fun encodedPostParameter(
        additionalParameters: Map<String, String>,
        withValidation: Boolean
    ): String {
        return Uri.Builder()
            .appendQueryParameter("barcode", barcode)
            .appendQueryParameter("uuid", uuid)
            .apply {
                if (withValidation)
                    appendQueryParameter("mac", computeMac(uuid, agent))
            }
            .apply {
                additionalParameters.forEach {
                    appendQueryParameter(it.key, it.value)
                }
            }
            .build()
            .encodedQuery!!
    }
}
