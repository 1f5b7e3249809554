/*
 * Maps MessageEnumType to and from a JSON string. fromJson reads a string and resolves it with
 * fromRawValue, and toJson writes the value's rawValue.
 */
package app.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import money.com.invoicemanager.type.MessageEnumType

object MessageEnumTypeAdapter : Adapter<MessageEnumType> {
    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): MessageEnumType = MessageEnumType.fromRawValue(reader.nextString()!!)


    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: MessageEnumType
    ) {
        // This writes the same raw string that fromJson hands to fromRawValue, so both directions
        // use one representation.
        writer.value(value.rawValue)
    }
}
