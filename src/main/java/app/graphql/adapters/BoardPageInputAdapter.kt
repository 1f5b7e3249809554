/*
 * Writes the GetBoardQuery variables as three JSON fields, board_id, first and after, into an
 * object the caller has already opened; reading them back is not supported.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import money.com.invoicemanager.GetBoardQuery

object BoardPageInputAdapter : Adapter<GetBoardQuery> {
  /**
   * Every call throws IllegalStateException, so this adapter can only be used to send values,
   * never to read a response.
   */
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetBoardQuery =
      error("Input type used in output position")

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: GetBoardQuery,
  ) {
    writer.name("board_id")
    StringAdapter.toJson(writer, customScalarAdapters, value.boardId)
    writer.name("first")
    IntAdapter.toJson(writer, customScalarAdapters, value.first)
    writer.name("after")
    StringAdapter.toJson(writer, customScalarAdapters, value.after)
  }
}
