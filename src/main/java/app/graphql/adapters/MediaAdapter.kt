/*
 * Converts a trend's media entry between JSON and GetBoardQuery.TrendMedia: a nullable link, plus
 * a nullable media_enum value mapped through TypeEnumAdapter. Both fields are optional, so
 * fromJson never fails on a missing key. toJson writes both keys in RESPONSE_NAMES order.
 * MediaItemAdapter follows the same keys and steps for GetBoardQuery.PostMedia.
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

object MediaAdapter : Adapter<GetBoardQuery.TrendMedia> {

    val RESPONSE_NAMES: List<String> = listOf("link", "media_enum")

    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): GetBoardQuery.TrendMedia {
        var link: String? = null
        var type: type? = null

        // Unknown keys are skipped by selectName and a repeated key keeps the last value. The loop
        // exits through the else branch once no known keys remain.
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> link = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                // nullable() turns a JSON null into null without calling TypeEnumAdapter. Only
                // non-null values reach the enum mapping.
                1 -> type = TypeEnumAdapter.nullable().fromJson(reader, customScalarAdapters)
                else -> {
                    // Arguments are positional: link first, then the enum value that the model
                    // exposes as mediaEnum.
                    return GetBoardQuery.TrendMedia(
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
        value: GetBoardQuery.TrendMedia
    ) {
        writer.name("link")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.link)
        writer.name("media_enum")
        // media_enum is always written, as null when value.mediaEnum is null.
        TypeEnumAdapter.nullable().toJson(writer, customScalarAdapters, value.mediaEnum)

    }

}
