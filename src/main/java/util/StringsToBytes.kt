package util

// Concatenates the strings, keeping only the low byte of each char.
fun toBytes(strings: Array<String>): ByteArray {
    val length = strings.sumOf { it.length }
    val byteArray = ByteArray(length)

    var byteArrayIndex = 0
    strings.forEach { string ->
        string.forEach {
            // Chars above 0xFF lose their high bits: 'Ā' (0x100) becomes 0.
            byteArray[byteArrayIndex++] = it.code.toByte()
        }
    }
    return byteArray
}
