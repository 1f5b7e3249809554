/*
 * Writes the variables of DeleteCommentMutation as JSON, here a single comment_id field, and
 * supports only the writing direction.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import money.com.invoicemanager.DeleteCommentMutation

object CommentInputAdapter3 : Adapter<DeleteCommentMutation> {

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): DeleteCommentMutation {
        // Reading is refused: every call throws IllegalStateException.
        throw IllegalStateException("Input type used in output position")
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: DeleteCommentMutation) {
        // Only the name and value are written, so the caller must open the enclosing object.
        writer.name("comment_id")
        StringAdapter.toJson(writer, customScalarAdapters, value.commentId)
    }
}
