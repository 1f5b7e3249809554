/*
 * Writes the arguments of EditCommentMutation as two required strings, comment_id then message,
 * and refuses to read them back.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import money.com.invoicemanager.EditCommentMutation

object CommentInputAdapter4 : Adapter<EditCommentMutation> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): EditCommentMutation {
        // Any call throws IllegalStateException; this adapter only writes the mutation's
        // arguments.
        error("Input type used in output position")
    }

    /**
     * Writes only the two fields; the enclosing object is opened and closed by the caller.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: EditCommentMutation) {
        writer.name("comment_id")
        StringAdapter.toJson(writer, customScalarAdapters, value.commentId)

        writer.name("message")
        StringAdapter.toJson(writer, customScalarAdapters, value.message)
    }
}
