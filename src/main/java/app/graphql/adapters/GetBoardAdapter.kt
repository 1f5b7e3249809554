/*
 * Maps the top-level data of GetBoardQuery. Its only field arrives under the JSON name "get_board"
 * but is stored as board. FeedAdapter reads and writes the nested board object, wrapped so that a
 * JSON null gives a null board.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import money.com.invoicemanager.GetBoardQuery

object GetBoardAdapter : Adapter<GetBoardQuery.Data> {
    val RESPONSE_NAMES = listOf("get_board")

    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters,
    ): GetBoardQuery.Data {
        var getBoard: GetBoardQuery.Board? = null

        loop@ while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> getBoard = FeedAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }
        // When the response has no "get_board" field, getBoard keeps its initial null and Data is
        // built with a null board instead of failing.
        return GetBoardQuery.Data(
            board = getBoard
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: GetBoardQuery.Data,
    ) {
        writer.name("get_board")
        FeedAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.board)
    }
}
