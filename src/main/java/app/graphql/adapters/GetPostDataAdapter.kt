/*
 * Maps the top-level data of GetPostCommentQuery, a single get_post field, between JSON and
 * GetPostCommentQuery.GetPostCommentData. The nested post object goes to CommentsResponseAdapter.
 * obj() lets that adapter run inside its own JSON object, and nullable() makes a JSON null become
 * a null post.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.json.JsonWriter
import money.com.invoicemanager.GetPostCommentQuery

/**
 * Adapter for GetPostCommentQuery.GetPostCommentData
 */

object GetPostDataAdapter : Adapter<GetPostCommentQuery.GetPostCommentData> {
    val RESPONSE_NAMES = listOf("get_post")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetPostCommentQuery.GetPostCommentData {
        var post: GetPostCommentQuery.PostComments? = null

        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> post = CommentsResponseAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // A missing get_post is not an error: post stays null, the same result as an explicit
        // null.
        return GetPostCommentQuery.GetPostCommentData(
            post = post
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetPostCommentQuery.GetPostCommentData) {
        writer.name("get_post")
        CommentsResponseAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.post)
    }
}
