/*
 * Converts a post's media entry between JSON and GetBoardQuery.PostMedia: a nullable link, plus a
 * nullable media_enum value mapped through TypeEnumAdapter. It uses the same keys and steps as
 * MediaAdapter does for trend media. Both fields are optional, so parsing never fails on a missing
 * key, and writing emits both keys in RESPONSE_NAMES order.
 */
package app.graphql.adapters

import app.adapters.TypeEnumAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import money.com.invoicemanager.GetBoardQuery
import money.com.invoicemanager.type.type

object MediaItemAdapter: Adapter<GetBoardQuery.PostMedia> {

    val RESPONSE_NAMES: List<String> = listOf("link", "media_enum")

    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): GetBoardQuery.PostMedia {

        var link: String? = null
        // Both locals start as null and stay null if their key never appears or arrives as JSON
        // null.
        var type: type? = null


        // Each selectName result is the index into RESPONSE_NAMES, so 0 is link and 1 is
        // media_enum. Any other result means the object has no more known fields.
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> link = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                1 -> type = TypeEnumAdapter.nullable().fromJson(reader, customScalarAdapters)
                else -> {
                    // Arguments are positional: link first, then the enum value that the model
                    // exposes as mediaEnum.
                    return GetBoardQuery.PostMedia(
                        link,
                        type
                    )
                }
            }
        }


    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: GetBoardQuery.PostMedia
    ) {

        writer.name("link")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.link)
        writer.name("media_enum")
        // nullable() writes a JSON null for a missing enum and calls TypeEnumAdapter only for a
        // value.
        TypeEnumAdapter.nullable().toJson(writer, customScalarAdapters, value.mediaEnum)
    }

}
