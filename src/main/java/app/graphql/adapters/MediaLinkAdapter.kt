/*
 * Converts a GetMyBoardQuery Media object between JSON and Kotlin. It holds a nullable link string
 * and a nullable enum of type handled by TypeEnumAdapter, and either field may be null or absent.
 */
package app.graphql.adapters

import app.adapters.TypeEnumAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.json.JsonWriter
import money.com.invoicemanager.GetMyBoardQuery.Media
import money.com.invoicemanager.type.type

object MediaLinkAdapter : Adapter<Media> {
  val RESPONSE_NAMES: List<String> = listOf(
    "link",
    "media_enum",
  )

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Media {
    var link: String? = null
    var mediaEnum: type? = null
    while (true) {
      // Branch numbers follow the order of RESPONSE_NAMES: 0 is link and 1 is media_enum.
      // Reordering that list without the branches would swap the fields.
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> link = NullableStringAdapter.fromJson(reader, customScalarAdapters)

        1 -> mediaEnum = TypeEnumAdapter.nullable().fromJson(reader, customScalarAdapters)

        else -> break
      }
    }

    return Media(
      link = link,
      mediaEnum = mediaEnum
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Media) {
    writer.name("link")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.link)
    writer.name("media_enum")
    // Writing always emits both keys, with JSON null for a missing link or mediaEnum.
    TypeEnumAdapter.nullable().toJson(writer,
        customScalarAdapters, value.mediaEnum)
  }
}
