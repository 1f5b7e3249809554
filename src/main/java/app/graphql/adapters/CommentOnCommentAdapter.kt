/*
 * Reads and writes the top-level data of CommentOnCommentMutation. Its single field,
 * comment_on_comment, is delegated to CommentAdapter through obj() and nullable(). It is the
 * outermost step of the chain CommentOnCommentAdapter, CommentAdapter, AuthorAdapter2 that turns
 * this mutation's response into objects.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import money.com.invoicemanager.CommentOnCommentMutation

object CommentOnCommentAdapter : Adapter<CommentOnCommentMutation.Data> {

    val RESPONSE_NAMES: List<String> = listOf("comment_on_comment")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CommentOnCommentMutation.Data {

        var commentOnComment: CommentOnCommentMutation.Comment? = null
        // The loop ends only when selectName reports no further known key. Because the result is
        // built after the loop, a response without comment_on_comment gives Data with a null
        // comment instead of an error.
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> commentOnComment = CommentAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        return CommentOnCommentMutation.Data(
            commentOnComment = commentOnComment
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CommentOnCommentMutation.Data) {
        // Always written, as a JSON null when there is no comment.
        writer.name("comment_on_comment")
        CommentAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.commentOnComment)
    }
}
