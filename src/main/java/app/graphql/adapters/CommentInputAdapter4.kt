package app.graphql.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.Adapters
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import json.ResponseWriter
import money.com.invoicemanager.EditCommentMutation

/**
 * Serializes the EditCommentMutation variables and is write-only.
 */
object CommentInputAdapter4 : Adapter<EditCommentMutation> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): EditCommentMutation {
        // Always throws IllegalStateException. A mutation is never read back from JSON.
        error("Input type used in output position")
    }

    override fun toJson(writer: ResponseWriter, customScalarAdapters: CustomScalarAdapters, value: EditCommentMutation) {
        // Sends comment_id and message, both through StringAdapter, which takes non-null strings.
        writer.name("comment_id")
        Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.commentId)

        writer.name("message")
        Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.message)
    }
}
