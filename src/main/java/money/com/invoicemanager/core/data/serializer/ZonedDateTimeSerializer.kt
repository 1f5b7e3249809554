/*
 * Converts ZonedDateTime to and from an ISO zoned string for kotlinx.serialization, using the same
 * formatter in both directions so values round-trip.
 */
package money.com.invoicemanager.core.data.serializer

import androidx.annotation.Keep
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor

@Keep
@OptIn(InternalSerializationApi::class)
object ZonedDateTimeSerializer : KSerializer<ZonedDateTime> {
    /**
     * ISO_ZONED_DATE_TIME writes the offset and, when the zone is a region, its ID in brackets, so
     * the zone survives a round trip.
     */
    private val formatter : DateTimeFormatter = DateTimeFormatter.ISO_ZONED_DATE_TIME
    override val descriptor: SerialDescriptor = PrimitiveSerialDescriptor("java.time.ZonedDateTime", PrimitiveKind.STRING)

    override fun serialize(encoder: Encoder, value: ZonedDateTime) {
        encoder.encodeString(formatter.format(value))
    }

    override fun deserialize(decoder: Decoder): ZonedDateTime {
        // Text that does not match the formatter throws DateTimeParseException.
        return ZonedDateTime.parse(decoder.decodeString(), formatter)
    }
}
