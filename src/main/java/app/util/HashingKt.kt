/*
 * Derives an MD5 signature from the string combined with a salt-derived key and a slice of the
 * string's own hash.
 */
package app.util

import java.math.BigInteger
import java.security.MessageDigest

internal fun String.computeSignature(): String {
    val hiddenKey = ("SIGNATURE_SALT".md5Hex().substring(3, 13))
        .padStart(8, 'm')
    val nonce = this.md5Hex()
        .substring(7, 22)
        .padEnd(8, 'm')
    return ("$this$hiddenKey$nonce")
        .padStart(57, '0')
        .md5Hex()
}

internal fun String.md5Hex(): String =
    MessageDigest.getInstance("MD5")
        .digest(toByteArray())
        .let { BigInteger(1, it).toString(16) }
        .padStart(32, '0')
