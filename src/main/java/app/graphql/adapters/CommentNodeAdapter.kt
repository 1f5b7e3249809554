/*
 * Maps one comment of the post-comments query to and from JSON. fromJson reads up to seven named
 * fields into nullable locals, hands the author object to AuthorAdapter3 and the nested comment
 * count to CountAdapter, and then builds CommentNode. toJson writes all seven names back in the
 * order of RESPONSE_NAMES. created_at is carried as an untyped value through AnyAdapter.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.AnyAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableBooleanAdapter
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import money.com.invoicemanager.GetPostCommentQuery

object CommentNodeAdapter : Adapter<GetPostCommentQuery.CommentNode> {
    /**
     * The when branches in fromJson match on positions in this list, so adding or reordering a
     * name means renumbering those branches.
     */
    val RESPONSE_NAMES = listOf("created_at", "from", "id", "message", "like_count", "liked", "comments")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetPostCommentQuery.CommentNode {
        var createdAt: Any? = null
        var from: GetPostCommentQuery.CommentAuthor? = null
        var id: String? = null
        var message: String? = null
        var likeCount: Int? = null
        var liked: Boolean? = null
        var comments: GetPostCommentQuery.CommentCount? = null

        var _reader = reader

        loop@ while (true) {
            // Each pass consumes one field. A name outside the list, or the end of the object,
            // leaves the loop through the else branch.
            when (reader.selectName(RESPONSE_NAMES)) {
            0 -> createdAt = AnyAdapter.fromJson(_reader, customScalarAdapters)
            1 -> from = AuthorAdapter3.obj().nullable().fromJson(_reader, customScalarAdapters)
            2 -> id = StringAdapter.fromJson(_reader, customScalarAdapters)
            3 -> message = StringAdapter.fromJson(_reader, customScalarAdapters)
            4 -> likeCount = NullableIntAdapter.fromJson(_reader, customScalarAdapters)
            5 -> liked = NullableBooleanAdapter.fromJson(_reader, customScalarAdapters)
            6 -> comments = CountAdapter.obj().nullable().fromJson(_reader, customScalarAdapters)
              else -> break@loop
            }
        }

        // created_at, id and message are required, and any of them missing makes the !! throw. The
        // author, like count, liked flag and nested count may be null.
        return GetPostCommentQuery.CommentNode(createdAt = createdAt!!, from = from, id = id!!, message = message!!,
                likeCount = likeCount, liked = liked, comments = comments)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
            value: GetPostCommentQuery.CommentNode) {
        writer.name("created_at")
        AnyAdapter.toJson(writer, customScalarAdapters, value.createdAt)
        writer.name("from")
        AuthorAdapter3.obj().nullable().toJson(writer, customScalarAdapters, value.from)
        writer.name("id")
        StringAdapter.toJson(writer, customScalarAdapters, value.id)
        writer.name("message")
        StringAdapter.toJson(writer, customScalarAdapters, value.message)
        writer.name("like_count")
        NullableIntAdapter.toJson(writer, customScalarAdapters, value.likeCount)
        writer.name("liked")
        NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.liked)
        writer.name("comments")
        CountAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.comments)
    }
}
