/*
 * Serializes the paging variables of GetPostCommentQuery: the post id, the after cursor and first,
 * the number of comments to fetch. Only the writing direction works. It follows the same pattern
 * as the comment page adapter, but keys the request on post_id.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import money.com.invoicemanager.GetPostCommentQuery

object CommentsPageInputAdapter : Adapter<GetPostCommentQuery> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetPostCommentQuery {
        // error throws an IllegalStateException, so calling fromJson on this adapter always fails.
        error("Input type used in output position")
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetPostCommentQuery) {
        writer.name("post_id")
        StringAdapter.toJson(writer, customScalarAdapters, value.postId)
        writer.name("after")
        StringAdapter.toJson(writer, customScalarAdapters, value.after)
        writer.name("first")
        IntAdapter.toJson(writer, customScalarAdapters, value.first)
    }
}
