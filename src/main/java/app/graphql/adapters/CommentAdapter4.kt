/*
 * Converts the edited comment returned by EditCommentMutation between JSON and
 * EditCommentMutation.EditComment. fromJson walks the object's keys once, keeping each known value
 * in a local, and then builds the result. toJson writes the same six keys in the same order. The
 * nested author goes through CommentAuthorAdapter wrapped by obj(false) and nullable(), so a JSON
 * null "from" becomes a null author.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.AnyAdapter
import com.apollographql.apollo3.api.NullableBooleanAdapter
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import money.com.invoicemanager.EditCommentMutation

object CommentAdapter4 : Adapter<EditCommentMutation.EditComment> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): EditCommentMutation.EditComment {
        var id: String? = null
        var message: String? = null
        var createdAt: Any? = null
        var likeCount: Int? = null
        var liked: Boolean? = null
        var from: EditCommentMutation.From? = null

        while (true) {
            // selectName returns the key's position in RESPONSE_NAMES, so the when branches must
            // follow that list's order; any other result ends the loop.
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
                1 -> message = StringAdapter.fromJson(reader, customScalarAdapters)
                2 -> createdAt = AnyAdapter.fromJson(reader, customScalarAdapters)
                3 -> likeCount = NullableIntAdapter.fromJson(reader, customScalarAdapters)
                4 -> liked = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
                5 -> from = CommentAuthorAdapter.obj(false).nullable().fromJson(reader, customScalarAdapters)

                else -> break
            }
        }

        // id, message and createdAt have no default, so if the response lacks any of them the !!
        // throws NullPointerException; likeCount, liked and from may stay null.
        return EditCommentMutation.EditComment(
            id = id!!,
            message = message!!,
            createdAt = createdAt!!,
            likeCount = likeCount,
            liked = liked,
            from = from
        )
    }

    /**
     * Writes only name/value pairs: the caller must already have opened the object and must close
     * it afterwards.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: EditCommentMutation.EditComment) {
        writer.name("id")
        StringAdapter.toJson(writer, customScalarAdapters, value.id)

        writer.name("message")
        StringAdapter.toJson(writer, customScalarAdapters, value.message)

        writer.name("created_at")
        AnyAdapter.toJson(writer, customScalarAdapters, value.createdAt)

        writer.name("like_count")
        NullableIntAdapter.toJson(writer, customScalarAdapters, value.likeCount)

        writer.name("liked")
        NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.liked)

        writer.name("from")
        CommentAuthorAdapter.obj(false).nullable().toJson(writer, customScalarAdapters, value.from)
    }

    /**
     * Keys as they appear in the JSON, in snake_case; index i here pairs with branch i in
     * fromJson.
     */
    val RESPONSE_NAMES: List<String> = listOf("id", "message", "created_at", "like_count", "liked", "from")
}
