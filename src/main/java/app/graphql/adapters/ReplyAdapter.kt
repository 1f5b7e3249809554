/*
 * Maps a reply node of GetCommentQuery between JSON and GetCommentQuery.Node. It reads the same
 * fields as CommentAdapter3 except comments, so a reply carries no further nesting. The author
 * goes through UserSummaryAdapter, wrapped with obj() and nullable(). toJson writes the six fields
 * in RESPONSE_NAMES order and, like fromJson, relies on the caller to open and close the object.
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

/**
 * Adapter for GetCommentQuery.Node
 */

object ReplyAdapter : Adapter<GetCommentQuery.Node> {
    val RESPONSE_NAMES = listOf("created_at", "from", "id", "message", "like_count", "liked")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetCommentQuery.Node {
        var createdAt: Any? = null
        var from: GetCommentQuery.NodeFrom? = null
        var id: String? = null
        var message: String? = null
        var likeCount: Int? = null
        var liked: Boolean? = null

        // Fields are matched by their index in RESPONSE_NAMES, so they may arrive in any order. A
        // comments field is not listed, so it has no case here.
        loop@ while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> createdAt = AnyAdapter.fromJson(reader, customScalarAdapters)
                1 -> from = UserSummaryAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
                2 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
                3 -> message = StringAdapter.fromJson(reader, customScalarAdapters)
                4 -> likeCount = NullableIntAdapter.fromJson(reader, customScalarAdapters)
                5 -> liked = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }

        // created_at, id and message must all have been read. With {"id":"r1","message":"ok"},
        // createdAt is still null and !! throws NullPointerException. like_count, liked and from
        // may be absent.
        return GetCommentQuery.Node(
            createdAt = createdAt!!,
            from = from,
            id = id!!,
            message = message!!,
            likeCount = likeCount,
            liked = liked
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetCommentQuery.Node) {
        writer.name("created_at")
        AnyAdapter.toJson(writer, customScalarAdapters, value.createdAt)
        writer.name("from")
        UserSummaryAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.from)
        writer.name("id")
        StringAdapter.toJson(writer, customScalarAdapters, value.id)
        writer.name("message")
        StringAdapter.toJson(writer, customScalarAdapters, value.message)
        writer.name("like_count")
        NullableIntAdapter.toJson(writer, customScalarAdapters, value.likeCount)
        writer.name("liked")
        NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.liked)
    }
}
