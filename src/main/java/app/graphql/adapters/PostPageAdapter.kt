/*
 * Converts the comment connection of the post comment query between JSON and CommentConnection. It
 * pairs a nullable list of edges, read by PostEdgeAdapter2, with an optional totalCount. Neither
 * field is required, so a response missing both still yields a connection holding two nulls.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import money.com.invoicemanager.GetPostCommentQuery

object PostPageAdapter : Adapter<GetPostCommentQuery.CommentConnection> {
    /**
     * Indices 0 and 1 select the edges and totalCount branches below; reordering the list requires
     * renumbering those branches.
     */
    val RESPONSE_NAMES: List<String> = listOf("edges", "totalCount")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetPostCommentQuery.CommentConnection {
        var edges: List<GetPostCommentQuery.CommentEdge?>? = null

        var totalCount: Int? = null

        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> {
                    // Each element and the list itself may be null, so for example [null] parses
                    // to a one-element list holding null.
                    edges = PostEdgeAdapter2.obj().nullable().list().nullable().fromJson(reader, customScalarAdapters)
                }

                1 -> {
                    totalCount = NullableIntAdapter.fromJson(reader, customScalarAdapters)
                }

                else -> {break}
            }
        }

        return GetPostCommentQuery.CommentConnection(
          edges = edges,
          totalCount = totalCount
        )
    }

    /**
     * Writes edges before totalCount; the enclosing braces belong to the caller.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetPostCommentQuery.CommentConnection) {
        writer.name("edges")
        PostEdgeAdapter2.obj().nullable().list().nullable().toJson(writer, customScalarAdapters, value.edges)

        writer.name("totalCount")
        NullableIntAdapter.toJson(writer, customScalarAdapters, value.totalCount)
    }
}
