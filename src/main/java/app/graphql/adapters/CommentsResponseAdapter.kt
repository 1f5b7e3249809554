/*
 * Reads and writes the PostComments wrapper of GetPostCommentQuery, whose only field is the
 * comments connection. PostPageAdapter, wrapped with obj and nullable, parses and writes the
 * connection's object body. A JSON null therefore gives null comments rather than an error.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import money.com.invoicemanager.GetPostCommentQuery

object CommentsResponseAdapter : Adapter<GetPostCommentQuery.PostComments> {
    val RESPONSE_NAMES = listOf("comments")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetPostCommentQuery.PostComments {
        var comments: GetPostCommentQuery.CommentConnection? = null

        var _reader = reader

        // The loop stops at the first name that is not comments, including the end of the object.
        // If the field never appears, comments stays null.
        loop@ while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
            0 -> comments = PostPageAdapter.obj().nullable().fromJson(_reader, customScalarAdapters)
              else -> break@loop
            }
        }

        return GetPostCommentQuery.PostComments(comments = comments)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
            value: GetPostCommentQuery.PostComments) {
        writer.name("comments")
        PostPageAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.comments)
    }
}
