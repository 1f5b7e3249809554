/*
 * Parses and writes the top-level data of the comment query, mapping its single get_comment field
 * to comment through CommentAdapter3. Both directions use the same obj().nullable() wrapping, so a
 * null comment round-trips as JSON null.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import money.com.invoicemanager.GetCommentQuery

object GetCommentQueryAdapter : Adapter<GetCommentQuery.Data> {
    val RESPONSE_NAMES: List<String> = listOf("get_comment")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetCommentQuery.Data {
        var comment: GetCommentQuery.Comment? = null

        while (true) {
            // Index 0 is get_comment; any other result from selectName ends the loop.
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> {
                    comment = CommentAdapter3.obj().nullable().fromJson(reader, customScalarAdapters)
                }

                else -> {break}
            }
        }

        // An absent get_comment leaves comment null rather than raising an error.
        return GetCommentQuery.Data(
          comment = comment
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetCommentQuery.Data) {
        writer.name("get_comment")
        CommentAdapter3.obj().nullable().toJson(writer, customScalarAdapters, value.comment)
    }
}
