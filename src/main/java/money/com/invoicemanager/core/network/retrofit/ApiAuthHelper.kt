@file:JvmName("ApiAuthHelper")

package money.com.invoicemanager.core.network.retrofit

import java.math.BigInteger
import java.security.MessageDigest

/** Helpers for building the auth headers / tokens the backend expects. */

/** Prefixes [token] with `Bearer `. */
fun bearerHeader(token: String): String = toBearerToken(token)

/** Derives a request id from [uuid] and [agent]. */
fun deriveRequestId(
    uuid: String,
    agent: String = "ebarcode",
): String = md5hash((uuid + derive10LenID(agent) + derive15LenID(uuid)).padStart(57, '0'))

/** Lowercase hex md5 of [input], 32 chars. */
fun md5Hash(input: String): String = md5hash(input)

/** Picks characters 4, 3, 0, 5 and 7 of [invoiceRaw], in that order. */
fun extractInvoiceKey(invoiceRaw: String): String = pickInvoiceDigits(invoiceRaw)

private fun toBearerToken(token: String): String = "Bearer $token"

private fun md5hash(str: String): String {
    val md5 = MessageDigest.getInstance("MD5")
    val md5Bytes = md5.digest(str.toByteArray())
    // BigInteger(1, …) keeps the digest non-negative, and toString(16) drops leading zeros. The
    // padding restores all 32 characters, e.g. a digest starting with byte 0x0a.
    return BigInteger(1, md5Bytes).toString(16).padStart(32, '0')
}

/**
 * md5 is always 32 chars, so substring(3, 13) is 10 long and padStart(8) never changes it.
 */
private fun derive10LenID(agent: String): String {
    val md5Str = md5hash(agent)
    return md5Str
        .substring(3, 13)
        .padStart(8, 'm')
}

private fun derive15LenID(uuid: String): String {
    var md5Str = md5hash(uuid)
    md5Str = md5Str.substring(7, 22)
    return md5Str
        .padEnd(8, 'm')
}

/**
 * Input shorter than 8 chars throws StringIndexOutOfBoundsException. Characters 1, 2 and 6 are
 * skipped.
 */
private fun pickInvoiceDigits(invoiceRawString: String): String {
    val id = StringBuilder()
    id.append(invoiceRawString.substring(4, 5))
    id.append(invoiceRawString.substring(3, 4))
    id.append(invoiceRawString.substring(0, 1))
    id.append(invoiceRawString.substring(5, 6))
    id.append(invoiceRawString.substring(7, 8))
    return id.toString()
}
