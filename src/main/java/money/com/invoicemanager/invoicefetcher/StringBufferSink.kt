/*
 * An okio sink that decodes each written chunk as UTF-8 and appends it to a StringBuffer.
 */
package money.com.invoicemanager.invoicefetcher

import okio.Buffer
import okio.Sink
import okio.Timeout

class StringBufferSink(
    val stringBuffer: StringBuffer = StringBuffer(),
) : Sink {
    override fun write(
        source: Buffer,
        byteCount: Long
    ) {
        val byteString = source.readByteString(byteCount)
        stringBuffer.append(byteString.utf8())
    }

    override fun flush() {}

    override fun timeout(): Timeout {
        return Timeout.NONE
    }

    /**
     * Close does nothing, so stringBuffer stays readable afterwards.
     */
    override fun close() {}
}
