/*
 * Converts java.time.Instant to and from a single string so kotlinx.serialization can store
 * instants as primitives.
 */
package money.com.invoicemanager.core.data.serializer

import androidx.annotation.Keep
import java.time.Instant
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor

@Keep
@OptIn(InternalSerializationApi::class)
object InstantSerializer : KSerializer<Instant> {
    /**
     * Declared as a STRING primitive to match the encodeString and decodeString calls below.
     */
    override val descriptor: SerialDescriptor = PrimitiveSerialDescriptor("java.time.Instant", PrimitiveKind.STRING)

    override fun serialize(encoder: Encoder, value: Instant) {
        encoder.encodeString(value.toString())
    }

    override fun deserialize(decoder: Decoder): Instant {
        // Instant.parse expects the ISO-8601 UTC form that Instant.toString writes; any other text
        // throws DateTimeParseException.
        return Instant.parse(decoder.decodeString())
    }
}
