/*
 * Converts a post referenced by a message, with its id, title and optional hide flag, between JSON
 * and GetMessagesQuery.PostMessagePost. PostFieldAdapter uses it for the nested post object.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableBooleanAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import money.com.invoicemanager.GetMessagesQuery

object PostAdapter : Adapter<GetMessagesQuery.PostMessagePost> {
    /**
     * fromJson maps the index returned by selectName onto these names, so reordering this list
     * without changing the when branches would swap the fields.
     */
    val RESPONSE_NAMES = listOf("id", "title", "hide")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetMessagesQuery.PostMessagePost {
        var _id: kotlin.String? = null
        var _title: kotlin.String? = null
        var _hide: kotlin.Boolean? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)
                1 -> _title = StringAdapter.fromJson(reader, customScalarAdapters)
                2 -> _hide = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // id and title are required, and their !! throws NullPointerException when either key was
        // never seen. hide may be missing, in which case it stays null.
        return GetMessagesQuery.PostMessagePost(
            id = _id!!,
            title = _title!!,
            hide = _hide
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: GetMessagesQuery.PostMessagePost
    ) {
        // Fields are written in the order id, title, hide, matching RESPONSE_NAMES.
        writer.name("id")
        StringAdapter.toJson(writer, customScalarAdapters, value.id)
        writer.name("title")
        StringAdapter.toJson(writer, customScalarAdapters, value.title)
        writer.name("hide")
        NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.hide)
    }
}
