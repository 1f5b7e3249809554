/*
 * Converts the data payload of EditCommentMutation, which holds the single edit_comment field,
 * between JSON and EditCommentMutation.Data. CommentAdapter4 handles the edited comment object;
 * this adapter only finds the field and wraps the result.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import money.com.invoicemanager.EditCommentMutation

object EditCommentResponseAdapter : Adapter<EditCommentMutation.Data> {
    val RESPONSE_NAMES = listOf("edit_comment")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): EditCommentMutation.Data {
        var editComment: EditCommentMutation.EditComment? = null

        var _reader = reader

        loop@ while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
            0 -> editComment = CommentAdapter4.obj().nullable().fromJson(_reader, customScalarAdapters)
              else -> break@loop
            }
        }

        // No field is required here. A response without edit_comment, or with it set to null,
        // still produces Data with editComment null.
        return EditCommentMutation.Data(editComment = editComment)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
            value: EditCommentMutation.Data) {
        writer.name("edit_comment")
        CommentAdapter4.obj().nullable().toJson(writer, customScalarAdapters, value.editComment)
    }
}
