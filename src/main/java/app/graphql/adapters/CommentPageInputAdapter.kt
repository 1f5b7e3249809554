/*
 * Writes the variables of GetCommentQuery as request JSON: the comment id, the after cursor and
 * the page size first. Reading is not supported, because this object only goes out in requests.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import money.com.invoicemanager.GetCommentQuery

object CommentPageInputAdapter : Adapter<GetCommentQuery> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetCommentQuery {
    // Any attempt to parse this type from a response fails at once with an IllegalStateException.
    error("Input type used in output position")
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetCommentQuery) {
    writer.name("comment_id")
    StringAdapter.toJson(writer, customScalarAdapters, value.commentId)
    writer.name("after")
    StringAdapter.toJson(writer, customScalarAdapters, value.after)
    writer.name("first")
    IntAdapter.toJson(writer, customScalarAdapters, value.first)
  }
}
