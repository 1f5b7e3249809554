/*
 * Maps one comment of GetCommentQuery between JSON and GetCommentQuery.Comment, including its
 * author and its nested comments. fromJson reads seven fields in any order. It hands the author to
 * ProfileAdapter2 and the nested comments to PostConnectionAdapter, each wrapped to accept JSON
 * null, and then builds the comment. toJson writes the fields back in RESPONSE_NAMES order.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.AnyAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableBooleanAdapter
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.json.JsonWriter
import money.com.invoicemanager.GetCommentQuery

object CommentAdapter3 : Adapter<GetCommentQuery.Comment> {
    val RESPONSE_NAMES = listOf("created_at", "from", "id", "message", "like_count", "liked", "comments")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetCommentQuery.Comment {
        var createdAt: Any? = null
        var from: GetCommentQuery.From? = null
        var id: String? = null
        var message: String? = null
        var likeCount: Int? = null
        var liked: Boolean? = null
        var comments: GetCommentQuery.Comments? = null

        loop@ while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // created_at goes through AnyAdapter, so it holds whatever JSON value arrives
                // (string, number, map or list) rather than a typed date.
                0 -> createdAt = AnyAdapter.fromJson(reader, customScalarAdapters)
                // obj() makes ProfileAdapter2 open and close the nested JSON object around its own
                // field reads, and nullable() turns a JSON null into a null author.
                1 -> from = ProfileAdapter2.obj().nullable().fromJson(reader, customScalarAdapters)
                2 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
                3 -> message = StringAdapter.fromJson(reader, customScalarAdapters)
                4 -> likeCount = NullableIntAdapter.fromJson(reader, customScalarAdapters)
                5 -> liked = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
                // The same wrapping applies here, so a JSON null for comments gives a null
                // Comments rather than an error.
                6 -> comments = PostConnectionAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }

        // created_at, id and message are required. If any of them never arrived, its variable is
        // still null and !! throws NullPointerException, so {"id":"c1","message":"hi"} without
        // created_at fails here.
        return GetCommentQuery.Comment(
            createdAt = createdAt!!,
            from = from,
            id = id!!,
            message = message!!,
            likeCount = likeCount,
            liked = liked,
            comments = comments
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetCommentQuery.Comment) {
        writer.name("created_at")
        AnyAdapter.toJson(writer, customScalarAdapters, value.createdAt)
        writer.name("from")
        ProfileAdapter2.obj().nullable().toJson(writer, customScalarAdapters, value.from)
        writer.name("id")
        StringAdapter.toJson(writer, customScalarAdapters, value.id)
        writer.name("message")
        StringAdapter.toJson(writer, customScalarAdapters, value.message)
        writer.name("like_count")
        NullableIntAdapter.toJson(writer, customScalarAdapters, value.likeCount)
        writer.name("liked")
        NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.liked)
        writer.name("comments")
        PostConnectionAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.comments)
    }
}
