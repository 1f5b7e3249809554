/*
 * Maps the data payload of DeleteCommentMutation, a single nullable delete_comment boolean,
 * between JSON and DeleteCommentMutation.Data.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableBooleanAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import money.com.invoicemanager.DeleteCommentMutation

/**
 * Adapter for DeleteCommentMutation.Data
 */

object DeleteCommentDataAdapter : Adapter<DeleteCommentMutation.Data> {
    val RESPONSE_NAMES = listOf("delete_comment")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): DeleteCommentMutation.Data {
        var deleteComment: Boolean? = null

        // Reading continues while selectName matches delete_comment, and any other result ends the
        // loop. A repeated delete_comment overwrites the earlier value.
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> deleteComment = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // A missing delete_comment is not an error, because the field is nullable. For example, {}
        // yields Data(deleteComment = null), the same as an explicit null.
        return DeleteCommentMutation.Data(
            deleteComment = deleteComment
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: DeleteCommentMutation.Data) {
        writer.name("delete_comment")
        NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.deleteComment)
    }
}
