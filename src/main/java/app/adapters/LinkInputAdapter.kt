/*
 * Turns a MediaInputType into a GraphQL input object. The link is always written as a string. The
 * type field is written only when its Optional is Present. Reading always throws, because this
 * input type is only ever sent.
 */
package app.adapters

import app.inputtypes.MediaInputType
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.present

object LinkInputAdapter : Adapter<MediaInputType> {
    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): MediaInputType {
        throw IllegalStateException("Input type used in output position")
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: MediaInputType
    ) {
        writer.name("link")
        StringAdapter.toJson(writer, customScalarAdapters, value.link)
        if (value.type is Optional.Present) {
            writer.name("type")
            // present() unwraps the Optional and nullable() permits null, so Present(null) writes
            // "type": null, while Absent leaves the key out.
            TypeEnumAdapter.nullable().present().toJson(writer, customScalarAdapters, value.type)
        }
    }
}
