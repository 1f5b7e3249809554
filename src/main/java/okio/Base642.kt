package okio

import okio.ByteString.Companion.encodeUtf8

/**
 * Decodes the base64 string into bytes.
 *
 * Returns the decoded bytes, or null if `this` is not base64.
 */
fun String.decodeBase64() : ByteArray? {
    // Strip trailing padding and whitespace first so that '=' never reaches the loop below; an '='
    // anywhere before the tail makes decoding return null.
    var limit = this.length
    while (limit > 0) {
        val c = this[ limit - 1 ]
        if (c != '=' && c != '\n' && c != '\r' && c != ' ' && c != '\t') {
            break
        }
        limit--
    }
    // Upper bound of 6 bits per remaining char, e.g. "QUJD" gives 4 * 6 / 8 = 3 bytes. Long keeps
    // the multiplication from overflowing Int on very long input.
    val out = ByteArray(( ( limit.toLong() ) * 6L / 8L ).toInt() )
    var outCount = 0
    var inCount = 0
    var word = 0
    var pos = 0

    while (pos < limit) {
        var c = this[ pos ]
        var bits: Int

        if (( c.toInt() ) >= 'A'.toInt() && ( c.toInt() ) <= 'Z'.toInt()) {
            // char ASCII value
            //  A    65    0
            //  Z    90    25 (26 - 1)
            bits = c.toInt() - 'A'.toInt()
        } else if (( c.toInt() ) >= 'a'.toInt() && ( c.toInt() ) <= 'z'.toInt()) {
            // char ASCII value
            //  a    97    26
            //  z    122    51 (52 - 1)
            bits = c.toInt() - 'a'.toInt() + 26
        } else if (( c.toInt() ) >= '0'.toInt() && ( c.toInt() ) <= '9'.toInt()) {
            // char ASCII value
            //  0    48    52
            //  9    57    61 (62 - 1)
            bits = c.toInt() - '0'.toInt() + 52
        } else if (c == '+'.toChar() || c == '-'.toChar()) {
            // Both the standard and the URL-safe alphabets are accepted here and on the next
            // branch.
            bits = 62
        } else if (c == '/'.toChar() || c == '_'.toChar()) {
            bits = 63
        } else if (c == '\n'.toChar() || c == '\r'.toChar() || c == ' '.toChar() || c == '\t'.toChar()) {
            pos++;
            // Whitespace is skipped without counting toward inCount, so it never shifts the 4-char
            // grouping.
            continue // Do nothing.
        } else {
            return null
        }
        // Append this char's 6 bits to the word.
        word = ( word shl 6 ) or bits.toInt()
        // For every 4 chars of input, we accumulate 24 bits of output. Emit 3 bytes.
        inCount++;
        // word keeps shifting left past 24 bits; toByte() keeps only the low 8 bits of each shift,
        // so older bits never leak into the output.
        if (inCount % 4 == 0) {
            out[ outCount++ ] = ( word shr 16 ).toByte()
            out[ outCount++ ] = ( word shr 8 ).toByte()
            out[ outCount++ ] = word.toByte()
        }
        pos++;
    }

    // Worked example: "QQ" gives word = 16 shl 6 or 16 = 1040, and (1040 shl 12) shr 16 = 65, the
    // byte 'A'.
    val lastWordChars = inCount % 4
    if (lastWordChars == 1) {
        // We read 1 char followed by "===". But 6 bits is a truncated byte! Fail.
        return null
    } else if (lastWordChars == 2) {
        // We read 2 chars followed by "==". Emit 1 byte with 8 of those 12 bits.
        out[ outCount++ ] = ( ( ( word shl 12 ) ) shr 16 ).toByte()
    } else if (lastWordChars == 3) {
        // We read 3 chars, followed by "=". Emit 2 bytes for 16 of those 18 bits.
        word = word shl 6
        out[ outCount++ ] = ( word shr 16 ).toByte()
        out[ outCount++ ] = ( word shr 8 ).toByte()
    }

    // Trim the output if skipped whitespace made the estimated size too large.
    if (out.size != outCount)
        // Whitespace or a short final group leaves fewer bytes than estimated.
        return out.copyOf( outCount )
    else
        return out
}

/**
 * Returns this byte array encoded as a base64 string.
 */
fun ByteArray.encodeBase64(map : ByteArray = BASE64_ALPHABET) : String {
    // Every started 3-byte group becomes 4 chars, e.g. 4 bytes give 8 chars.
    val out = ByteArray( ( this.size + 2) / 3 * 4 )
    val end = this.size - this.size % 3 // Bytes covered by complete 3-byte groups

    var index = 0
    var i = 0

    while (i < end) {
        val byte0 = this[ i++ ]
        val byte1 = this[ i++ ]
        val byte2 = this[ i++ ]
        // Masking with 0xff stops the signed Byte from sign-extending before the shift.
        out[index++] = map[ ( ( byte0.toInt() and 0xff ) shr 2 ) ]
        out[index++] = map[( ( ( byte0.toInt() and 0x03 ) shl 4 ) or ( ( byte1.toInt() and 0xff ) shr 4 ) )]
        out[index++] = map[( ( ( byte1.toInt() and 0x0f ) shl 2 ) or ( ( byte2.toInt() and 0xff ) shr 6 ) )]
        out[index++] = map[ ( byte2.toInt() and 0x3f ) ]
    }

    // A leftover of 1 byte becomes 2 chars plus "==", and a leftover of 2 bytes becomes 3 chars
    // plus "=".
    when (this.size - end) {
        1 -> {
            val byte0 = this[ i ]
            out[ index++ ] = map[ ( ( byte0.toInt() and 0xff ) shr 2 ) ]
            out[ index++ ] = map[ ( ( byte0.toInt() and 0x03 ) shl 4 ) ]
            out[ index++ ] = '='.code.toByte()
            out[ index++ ] = '='.code.toByte()
        }
        2 -> {
            val byte0 = this[ i ]
            val byte1 = this[ i + 1 ]
            out[ index++ ] = map[ ( ( byte0.toInt() and 0xff ) shr 2 ) ]
            out[ index++ ] = map[ ( ( ( byte0.toInt() and 0x03 ) shl 4 ) or ( ( byte1.toInt() and 0xff ) shr 4 ) ) ]
            out[ index++ ] = map[ ( ( byte1.toInt() and 0x0f ) shl 2 ) ]
            out[ index++ ] = '='.code.toByte()
        }
    }

    return out.toUtf8String()
}

val BASE64_ALPHABET = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/".encodeUtf8().toByteArray()
/**
 * Pass this as map for URL-safe output; decodeBase64 accepts either alphabet.
 */
val BASE64_URL_ALPHABET = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789-_".encodeUtf8().toByteArray()
