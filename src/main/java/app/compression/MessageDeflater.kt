package app.compression

import java.io.Closeable
import java.util.zip.Deflater
import okio.Buffer
import okio.ByteString
import okio.DeflaterSink

/** Compresses outbound messages.  */
class MessageDeflater(
    /** True to reset the deflater before every message. */
    private val noContextTakeover: Boolean,
) : Closeable {
    private val buffer = Buffer()

    /** Raw deflater (no zlib header) with the default compression level.  */
    private val deflater = Deflater(-1, true)
    private val deflaterSink = DeflaterSink(buffer, deflater)

    fun compress(messageBody: Buffer) {
        // Each call drains buffer into messageBody, so leftover bytes here mean an earlier call
        // did not finish.
        require(buffer.size == 0L)
        if (noContextTakeover) deflater.reset()

        deflaterSink.write(messageBody, messageBody.size)
        // Flushing ends the output on a byte boundary with the empty block checked below.
        deflaterSink.flush()

        // Drop the trailing 00 00 ff ff of an empty deflate block; its leading 00 byte stays.
        if (buffer.endsWith(TRAILER)) {
            val newSize = buffer.size - 4
            buffer.readAndWriteUnsafe().use { cursor ->
                cursor.resizeBuffer(newSize)
            }
        } else {
            // Otherwise terminate the message with a single 00 byte.
            buffer.writeByte(0x00)
        }

        // The write above consumed messageBody, so it ends up holding only the compressed bytes.
        messageBody.write(buffer, buffer.size)
    }

    fun Buffer.endsWith(suffix: ByteString): Boolean = rangeEquals(size - suffix.size, suffix)

    override fun close() {
        deflaterSink.close()
    }
}
