/*
 * Reads and writes the post-message variant of a message, which holds only an optional post that
 * is delegated to PostAdapter.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import money.com.invoicemanager.GetMessagesQuery

object PostFieldAdapter : Adapter<GetMessagesQuery.OnPostMessageType> {
    val RESPONSE_NAMES = listOf("post")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetMessagesQuery.OnPostMessageType {
        var _post: GetMessagesQuery.PostMessagePost? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // A JSON null gives a null post through nullable(). An object is entered by obj()
                // and parsed by PostAdapter, which requires its id and title.
                0 -> _post = PostAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // If the post key never appears, post is null, which is the same result as an explicit
        // null.
        return GetMessagesQuery.OnPostMessageType(
            post = _post
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: GetMessagesQuery.OnPostMessageType
    ) {
        writer.name("post")
        PostAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.post)
    }
}
