/*
 * Top-level data adapter of GetPostQuery, mapping the get_post field to the post property in both
 * directions. PostAdapter4 handles the post object, and the obj and nullable wrappers let the
 * field be either a JSON object or null.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import money.com.invoicemanager.GetPostQuery

object GetPostResponseAdapter : Adapter<GetPostQuery.GetPostData> {
    val RESPONSE_NAMES = listOf("get_post")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetPostQuery.GetPostData {
        var post: GetPostQuery.PostDetails? = null

        var _reader = reader

        // Only get_post is matched. The first other name, or the end of the object, ends the loop
        // and leaves post null if it never appeared.
        loop@ while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
            0 -> post = PostAdapter4.obj().nullable().fromJson(_reader, customScalarAdapters)
              else -> break@loop
            }
        }

        return GetPostQuery.GetPostData(post = post)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetPostQuery.GetPostData) {
        writer.name("get_post")
        PostAdapter4.obj().nullable().toJson(writer, customScalarAdapters, value.post)
    }
}
