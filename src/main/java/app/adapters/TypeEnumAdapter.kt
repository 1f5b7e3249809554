/*
 * Converts the type enum to and from a JSON string, reading through type.fromRawValue and writing
 * value.rawValue. LinkInputAdapter uses it for a media's optional type field.
 */
package app.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import money.com.invoicemanager.type.type

object TypeEnumAdapter : Adapter<type> {
    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): type = type.fromRawValue(reader.nextString()!!)


    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: type
    ) {
        writer.value(value.rawValue)
    }
}
