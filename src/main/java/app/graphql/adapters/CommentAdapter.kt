/*
 * Maps the comment returned by the comment-on-comment mutation to and from
 * CommentOnCommentMutation.Comment. fromJson fills four locals by key and builds the comment when
 * the object ends. It hands the nested from object to AuthorAdapter2 and reads created_at through
 * AnyAdapter. toJson writes the same keys in list order. CommentOnCommentAdapter reaches this
 * adapter through obj().nullable(), which supplies the surrounding braces and the null handling.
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
import money.com.invoicemanager.CommentOnCommentMutation

object CommentAdapter : Adapter<CommentOnCommentMutation.Comment> {

    val RESPONSE_NAMES: List<String> = listOf("id", "message", "created_at", "from")

    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): CommentOnCommentMutation.Comment {
        var id: String? = null
        var message: String? = null
        // created_at is read with AnyAdapter, so it holds whatever JSON value arrives (string,
        // number, map or list) rather than a typed date.
        var createdAt: Any? = null
        var from: CommentOnCommentMutation.From? = null


        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
                1 -> message = StringAdapter.fromJson(reader, customScalarAdapters)
                2 -> createdAt = AnyAdapter.fromJson(reader, customScalarAdapters)
                // obj() lets AuthorAdapter2, which reads only the fields, consume the whole nested
                // object. nullable() turns a JSON null into a null author.
                3 -> from = AuthorAdapter2.obj().nullable().fromJson(reader, customScalarAdapters)
                else -> {
                    // id, message and created_at are required: if any of them is absent or null,
                    // !! throws NullPointerException. from may stay null.
                    return CommentOnCommentMutation.Comment(
                        id!!,
                        message!!,
                        createdAt!!,
                        from
                    )
                }
            }
        }
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: CommentOnCommentMutation.Comment
    ) {


        writer.name("id")
        StringAdapter.toJson(writer, customScalarAdapters, value.id)

        writer.name("message")
        StringAdapter.toJson(writer, customScalarAdapters, value.message)

        writer.name("created_at")
        AnyAdapter.toJson(writer, customScalarAdapters, value.createdAt)

        writer.name("from")
        // from is written even when it is null, which produces "from": null.
        AuthorAdapter2.obj().nullable().toJson(writer, customScalarAdapters, value.from)
    }
}
