package app.compression

import java.io.Closeable
import java.io.IOException
import java.util.zip.Inflater
import okio.Buffer
import okio.InflaterSource

/** Decompresses inbound messages. */
class MessageInflater(
    /** True to reset the inflater before every message. */
    private val noContextTakeover: Boolean,
) : Closeable {
    private val buffer = Buffer()

    /** Raw inflater (no zlib header).  */
    private val inflater = Inflater(true)
    private val inflaterSource = InflaterSource(buffer, inflater)

    @Throws(IOException::class)
    fun decompress(messageBody: Buffer) {
        // Each call consumes all of buffer; leftover bytes would be inflated into the next
        // message.
        require(buffer.size == 0L)
        if (noContextTakeover) inflater.reset()

        // Moving the input empties messageBody, which then receives the inflated output.
        buffer.writeAll(messageBody)

        // Append 4 bytes of padding 00 00 ff ff.
        buffer.writeInt(0x0000ffff)

        // Exhaust inflaterSource to messageBody.
        val totalBytesToRead = inflater.bytesRead + buffer.size
        // bytesRead is cumulative across messages, so the target adds the starting count; the loop
        // stops once the padding is consumed too.
        do {
            inflaterSource.readOrInflate(messageBody, Long.MAX_VALUE)
        } while (inflater.bytesRead < totalBytesToRead)
    }

    override fun close() {
        inflaterSource.close()
    }
}
