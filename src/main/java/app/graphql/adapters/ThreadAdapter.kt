/*
 * Converts a GetMessagesQuery.LikeMessagePost between JSON and the model: an id, a title and an
 * optional hide flag. fromJson fills locals by key and builds the object once no known keys
 * remain. It fails only when id or title is missing. toJson writes all three keys in
 * RESPONSE_NAMES order as bare name/value pairs.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableBooleanAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import money.com.invoicemanager.GetMessagesQuery

object ThreadAdapter: Adapter<GetMessagesQuery.LikeMessagePost> {

    /**
     * This order fixes the selectName indexes: 0 is id, 1 is title and 2 is hide.
     */
    val RESPONSE_NAMES: List<String> = listOf("id", "title", "hide")

    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): GetMessagesQuery.LikeMessagePost {
        var id: String? = null
        var title: String? = null
        var hide: Boolean? = null

        // Keys outside RESPONSE_NAMES are skipped, and a repeated key overwrites the earlier
        // value. The else branch runs once the object has no more fields.
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
                1 -> title = StringAdapter.fromJson(reader, customScalarAdapters)
                2 -> hide = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
                else -> {
                    // id and title are required: if either is absent or null, !! throws
                    // NullPointerException. hide stays null when it is not sent.
                    return GetMessagesQuery.LikeMessagePost(
                        id!!,
                        title!!,
                        hide
                    )
                }
            }
        }

    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: GetMessagesQuery.LikeMessagePost
    ) {
        writer.name("id")
        StringAdapter.toJson(writer, customScalarAdapters, value.id)

        writer.name("title")
        StringAdapter.toJson(writer, customScalarAdapters, value.title)

        writer.name("hide")
        // NullableBooleanAdapter writes true, false or null, so the hide key is always present in
        // the output.
        NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.hide)

    }

}
