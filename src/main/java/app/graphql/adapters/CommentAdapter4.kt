package app.graphql.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.Adapters
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import json.ResponseWriter
import money.com.invoicemanager.EditCommentMutation

/**
 * Maps the comment returned by EditCommentMutation, including the nested author under "from".
 */
object CommentAdapter4 : Adapter<EditCommentMutation.Comment> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): EditCommentMutation.Comment {
        var id: String? = null
        var message: String? = null
        var createdAt: Any? = null
        var likeCount: Int? = null
        var liked: Boolean? = null
        var from: EditCommentMutation.Author? = null

        // Index i in RESPONSE_NAMES selects branch i. For example, "like_count" at 3 fills
        // likeCount, and "from" at 5 is read with CommentAuthorAdapter.
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> id = Adapters.StringAdapter.fromJson(reader, customScalarAdapters)
                1 -> message = Adapters.StringAdapter.fromJson(reader, customScalarAdapters)
                // createdAt is read with AnyAdapter, so its Kotlin type is Any rather than a
                // parsed date.
                2 -> createdAt = Adapters.AnyAdapter.fromJson(reader, customScalarAdapters)
                3 -> likeCount = Adapters.NullableIntAdapter.fromJson(reader, customScalarAdapters)
                4 -> liked = Adapters.NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
                5 -> from = Adapters.b(Adapters.obj(CommentAuthorAdapter, false)).fromJson(reader, customScalarAdapters)

                else -> break
            }
        }

        // id, message and createdAt are required: a missing key makes !! throw
        // NullPointerException. likeCount, liked and from may stay null, so a missing like_count
        // is null, not 0.
        return EditCommentMutation.Comment(
            id = id!!,
            message = message!!,
            createdAt = createdAt!!,
            likeCount = likeCount,
            liked = liked,
            from = from
        )
    }

    override fun toJson(writer: ResponseWriter, customScalarAdapters: CustomScalarAdapters, value: EditCommentMutation.Comment) {
        writer.name("id")
        Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.id)

        writer.name("message")
        Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.message)

        writer.name("created_at")
        Adapters.AnyAdapter.toJson(writer, customScalarAdapters, value.createdAt)

        writer.name("like_count")
        Adapters.NullableIntAdapter.toJson(writer, customScalarAdapters, value.likeCount)

        writer.name("liked")
        Adapters.NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.liked)

        writer.name("from")
        Adapters.b(Adapters.obj(CommentAuthorAdapter, false)).toJson(writer, customScalarAdapters, value.from)
    }

    /**
     * Must keep the same order as the branches in fromJson.
     */
    val RESPONSE_NAMES: List<String> = listOf("id", "message", "created_at", "like_count", "liked", "from")
}
