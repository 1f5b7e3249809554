/*
 * Writes a PostInputType as a GraphQL input object with keys in a fixed order. content is always
 * emitted, and id, board_id, repost, title, anonymous and medias are emitted only when their
 * Optional is Present. A Present field may still hold null, which is written as JSON null. Media
 * entries are delegated to LinkInputAdapter.
 */
package app.adapters

import app.inputtypes.PostInputType
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableBooleanAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.present

object PostInputAdapter : Adapter<PostInputType> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PostInputType {
        throw IllegalStateException("Input type used in output position")
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: PostInputType) {
        // Checking for Present before writer.name keeps an Absent field out of the JSON entirely,
        // which is different from sending an explicit null.
        if (value.id is Optional.Present) {
            writer.name("id")
            NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.id)
        }
        if (value.boardId is Optional.Present) {
            // The JSON key is snake_case board_id, while the property is boardId.
            writer.name("board_id")
            NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.boardId)
        }
        writer.name("content")
        StringAdapter.toJson(writer, customScalarAdapters, value.content)
        if (value.repost is Optional.Present) {
            writer.name("repost")
            NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.repost)
        }
        if (value.title is Optional.Present) {
            writer.name("title")
            NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.title)
        }
        if (value.anonymous is Optional.Present) {
            writer.name("anonymous")
            NullableBooleanAdapter.present().toJson(writer, customScalarAdapters, value.anonymous)
        }
        if (value.medias is Optional.Present) {
            writer.name("medias")
            // The chain builds from the inside out. obj() wraps each media in an object,
            // nullable() allows null entries, list() writes an array, the second nullable() allows
            // a null array, and present() unwraps the Optional. For example, Present(listOf(m,
            // null)) writes [{"link": ...}, null].
            LinkInputAdapter
                .obj()
                .nullable()
                .list()
                .nullable()
                .present()
                .toJson(writer, customScalarAdapters, value.medias)
        }
    }
}
