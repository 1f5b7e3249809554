/*
 * Handles the my_posts connection of GetMyBoardQuery, which holds only an edges array;
 * PageEdgeAdapter parses each edge inside its own JSON object.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.json.JsonWriter
import money.com.invoicemanager.GetMyBoardQuery.Edge
import money.com.invoicemanager.GetMyBoardQuery.MyPosts

object MyPostsConnectionAdapter : Adapter<MyPosts> {
  val RESPONSE_NAMES: List<String> = listOf(
    "edges",
  )

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): MyPosts {
    var edges: List<Edge?>? = null
    // The loop reads until selectName returns an index with no branch here; if edges appears
    // twice, the later array replaces the earlier one.
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> edges = PageEdgeAdapter.obj(
            false).nullable().list().nullable().fromJson(reader, customScalarAdapters)

        else -> break
      }
    }

    return MyPosts(
      edges = edges
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: MyPosts) {
    writer.name("edges")
    // Mirrors the read chain, so a null edges list or null entries are written back as JSON nulls.
    PageEdgeAdapter.obj(
        false).nullable().list().nullable().toJson(writer, customScalarAdapters, value.edges)
  }
}
