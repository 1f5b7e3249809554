/*
 * Maps the Comment object of GetMessagesQuery, which carries only a post id, to and from JSON.
 * fromJson scans for post_id and builds Comment from it; toJson writes that single field.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import money.com.invoicemanager.GetMessagesQuery

object PostIdAdapter : Adapter<GetMessagesQuery.Comment> {
    val RESPONSE_NAMES = listOf("post_id")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetMessagesQuery.Comment {
        var postId: String? = null

        var _reader = reader

        loop@ while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
            0 -> postId = StringAdapter.fromJson(_reader, customScalarAdapters)
              else -> break@loop
            }
        }

        // post_id is required. If the object lacks it, the !! throws a NullPointerException
        // instead of building Comment.
        return GetMessagesQuery.Comment(postId = postId!!)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetMessagesQuery.Comment) {
        writer.name("post_id")
        StringAdapter.toJson(writer, customScalarAdapters, value.postId)
    }
}
