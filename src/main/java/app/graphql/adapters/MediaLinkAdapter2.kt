/*
 * Converts one media entry of the post mutation's result between JSON and Media. Each entry holds
 * an optional link string and an optional media_enum value, which TypeEnumAdapter decodes.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import app.adapters.TypeEnumAdapter
import money.com.invoicemanager.CreateOrUpdatePostMutation
import money.com.invoicemanager.type.type

object MediaLinkAdapter2 : Adapter<CreateOrUpdatePostMutation.Media> {
    /**
     * Order matters: index 0 is link and index 1 is media_enum, matching the when branches below.
     */
    val RESPONSE_NAMES: List<String> = listOf("link", "media_enum")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CreateOrUpdatePostMutation.Media {
        var link: String? = null

        var mediaEnum: type? = null

        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> {
                    link = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                }

                1 -> {
                    // The enum adapter is wrapped in nullable(), so a JSON null gives a null
                    // mediaEnum.
                    mediaEnum = TypeEnumAdapter.nullable().fromJson(reader, customScalarAdapters)
                }

                else -> {break}
            }
        }

        // Either field may be absent; it then stays null and no exception is thrown.
        return CreateOrUpdatePostMutation.Media(
          link = link,
          mediaEnum = mediaEnum
        )
    }

    /**
     * Writes link before media_enum inside the object the caller opened, and writes null values as
     * well.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CreateOrUpdatePostMutation.Media) {
        writer.name("link")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.link)

        writer.name("media_enum")
        TypeEnumAdapter.nullable().toJson(writer, customScalarAdapters, value.mediaEnum)
    }
}
