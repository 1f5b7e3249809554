package app.graphql.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import l5.f_2
import money.com.invoicemanager.GetBoardQuery

/**
 * Input-only: fromJson always throws.
 */
object BoardPageInputAdapter : Adapter<GetBoardQuery> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetBoardQuery =
      error("Input type used in output position")

  override fun toJson(
    writer: f_2,
    customScalarAdapters: CustomScalarAdapters,
    `value`: GetBoardQuery,
  ) {
    writer.D2("board_id")
    StringAdapter.toJson(writer, customScalarAdapters, value.boardId)
    writer.D2("first")
    // first is a plain Int and is always sent.
    IntAdapter.toJson(writer, customScalarAdapters, value.first)
    writer.D2("after")
    // after uses the non-null StringAdapter, so even a first-page request must supply a string
    // here.
    StringAdapter.toJson(writer, customScalarAdapters, value.after)
  }
}
