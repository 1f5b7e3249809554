/*
 * Converts one media entry of GetPostQuery between JSON and GetPostQuery.PostMedia, holding a link
 * string and a value read through TypeEnumAdapter. Both fields are optional: an empty object {}
 * gives PostMedia(link = null, mediaEnum = null). PostAdapter4 reads a post's medias list with
 * this adapter.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import money.com.invoicemanager.GetPostQuery
import money.com.invoicemanager.type.type
import app.adapters.TypeEnumAdapter

object MediaAdapter2 : Adapter<GetPostQuery.PostMedia> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetPostQuery.PostMedia {
        var link: String? = null
        var mediaEnum: type? = null

        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> link = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                // nullable() turns a JSON null into null itself, so TypeEnumAdapter is only called
                // for non-null values.
                1 -> mediaEnum = TypeEnumAdapter.nullable().fromJson(reader, customScalarAdapters)

                else -> break
            }
        }

        return GetPostQuery.PostMedia(
            link = link,
            mediaEnum = mediaEnum
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetPostQuery.PostMedia) {
        writer.name("link")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.link)

        // The JSON key is media_enum, matching index 1 of RESPONSE_NAMES, though the Kotlin
        // property is mediaEnum.
        writer.name("media_enum")
        TypeEnumAdapter.nullable().toJson(writer, customScalarAdapters, value.mediaEnum)
    }

    val RESPONSE_NAMES: List<String> = listOf("link", "media_enum")
}
