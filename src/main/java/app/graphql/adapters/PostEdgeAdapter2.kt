/*
 * Maps one edge of the comment list in GetPostCommentQuery, made of a node and its cursor, between
 * JSON and GetPostCommentQuery.CommentEdge. The node is parsed by CommentNodeAdapter, wrapped so
 * that it opens its nested object and accepts JSON null, while the cursor is a plain string.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.json.JsonWriter
import money.com.invoicemanager.GetPostCommentQuery

object PostEdgeAdapter2 : Adapter<GetPostCommentQuery.CommentEdge> {
    val RESPONSE_NAMES = listOf("node", "cursor")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetPostCommentQuery.CommentEdge {
        var node: GetPostCommentQuery.CommentNode? = null
        var cursor: String? = null

        loop@ while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> node = CommentNodeAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
                1 -> cursor = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }

        // cursor is required but node is not. An edge such as {"node":null,"cursor":"a1"} gives a
        // null node, but one without cursor makes !! throw NullPointerException.
        return GetPostCommentQuery.CommentEdge(
            node = node,
            cursor = cursor!!
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetPostCommentQuery.CommentEdge) {
        writer.name("node")
        CommentNodeAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.node)
        writer.name("cursor")
        StringAdapter.toJson(writer, customScalarAdapters, value.cursor)
    }
}
