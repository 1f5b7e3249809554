/*
 * Handles the comments connection of the comment query, which holds an optional list of edges and
 * an optional totalCount. PostEdgeAdapter parses each edge. Parsing collects both fields by index
 * and requires neither of them, and writing emits edges and then totalCount.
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
import money.com.invoicemanager.GetCommentQuery

object PostConnectionAdapter : Adapter<GetCommentQuery.Comments> {
    /**
     * Index 0 is edges and index 1 is totalCount, as the when branches expect; keep the two in
     * step.
     */
    val RESPONSE_NAMES: List<String> = listOf("edges", "totalCount")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetCommentQuery.Comments {
        var edges: List<GetCommentQuery.Edge?>? = null

        var totalCount: Int? = null

        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> {
                    // Both the edges list and each entry in it may be null; every non-null entry
                    // is read as a nested object by PostEdgeAdapter.
                    edges = PostEdgeAdapter.obj().nullable().list().nullable().fromJson(reader, customScalarAdapters)
                }

                1 -> {
                    totalCount = NullableIntAdapter.fromJson(reader, customScalarAdapters)
                }

                else -> {break}
            }
        }

        // An empty edges array gives an empty list, while an absent or null one gives null, so
        // callers need to handle both.
        return GetCommentQuery.Comments(
          edges = edges,
          totalCount = totalCount
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetCommentQuery.Comments) {
        writer.name("edges")
        PostEdgeAdapter.obj().nullable().list().nullable().toJson(writer, customScalarAdapters, value.edges)

        writer.name("totalCount")
        NullableIntAdapter.toJson(writer, customScalarAdapters, value.totalCount)
    }
}
