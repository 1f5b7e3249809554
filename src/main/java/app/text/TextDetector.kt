package app.text

import okio.Buffer

/**
 * Определяет, является ли содержимое буфера текстом.
 * Не потребляет байты из исходного буфера.
 *
 * Проверяет не более 16 кодовых точек из первых 64 байт.
 *
 * @return true, если буфер предположительно содержит текст, иначе false.
 */
fun Buffer.isText(): Boolean {
    return try {
        // Копируем до 64 байт в отдельный буфер, не потребляя исходные данные.
        val peekedBuffer = Buffer()
        this.copyTo(peekedBuffer, 0, this.size.coerceAtMost(64))

        var checkedCount = 0

        while (!peekedBuffer.exhausted() && checkedCount < 16) {
            // Checks at most 16 code points, which is why the 64-byte copy is enough.
            val codePoint = peekedBuffer.readUtf8CodePoint()
            checkedCount++

            if (Character.isISOControl(codePoint) && !Character.isWhitespace(codePoint)) {
                // Tab, newline and carriage return are control characters but also whitespace, so
                // they pass.
                return false
            }
        }
        true

    } catch (e: java.io.EOFException) {
        // Thrown when the copied bytes end inside a multi-byte code point. Such a buffer counts as
        // not text.
        false
    }
}
