/*
 * Serializes the variables of CommentOnCommentMutation as two string fields, comment_id and
 * message. toJson writes bare name/value pairs, so the caller must already have begun the
 * enclosing JSON object. Parsing is refused.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import money.com.invoicemanager.CommentOnCommentMutation

object CommentInputAdapter : Adapter<CommentOnCommentMutation> {

    // Input values are only ever written, never read back
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CommentOnCommentMutation {
        // error throws IllegalStateException, so any attempt to parse this type fails at once.
        error("Input type used in output position")
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CommentOnCommentMutation) {
        writer.name("comment_id")
        // StringAdapter takes a non-null String, so commentId and message are always sent as
        // strings and never as null.
        StringAdapter.toJson(writer, customScalarAdapters, value.commentId)
        writer.name("message")
        StringAdapter.toJson(writer, customScalarAdapters, value.message)
    }

}
