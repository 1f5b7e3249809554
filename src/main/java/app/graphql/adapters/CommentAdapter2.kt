/*
 * Converts the comment returned by the comment-on-post mutation between JSON and
 * CommentOnPostMutation.Comment. fromJson reads the four fields in any order, and toJson writes
 * them back in a fixed order. Both handle only the fields inside the object; the surrounding
 * braces come from the obj() wrapper that callers such as CommentOnPostAdapter put around it.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.AnyAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import money.com.invoicemanager.CommentOnPostMutation

/** Adapter for the Comment object. */
object CommentAdapter2 : Adapter<CommentOnPostMutation.Comment> {

    /**
     * Each position here is the index matched in fromJson's when, so reordering this list means
     * renumbering the branches.
     */
    val RESPONSE_NAMES = listOf("id", "message", "created_at", "from")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CommentOnPostMutation.Comment {
        var id: String? = null
        var message: String? = null
        var createdAt: Any? = null
        var from: CommentOnPostMutation.From? = null
        while (true) {
            // Each matched name assigns its slot, so a repeated key keeps its last value; any
            // other result ends the loop.
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
                1 -> message = StringAdapter.fromJson(reader, customScalarAdapters)
                2 -> createdAt = AnyAdapter.fromJson(reader, customScalarAdapters)
                3 -> from = UserInfoAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // A missing id, message or created_at makes !! throw NullPointerException, while a missing
        // from stays null.
        return CommentOnPostMutation.Comment(
            id = id!!,
            message = message!!,
            createdAt = createdAt!!,
            from = from
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CommentOnPostMutation.Comment) {
        writer.name("id"); StringAdapter.toJson(writer, customScalarAdapters, value.id)
        writer.name("message"); StringAdapter.toJson(writer, customScalarAdapters, value.message)
        writer.name("created_at"); AnyAdapter.toJson(writer, customScalarAdapters, value.createdAt)
        writer.name("from"); UserInfoAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.from)
    }
}
