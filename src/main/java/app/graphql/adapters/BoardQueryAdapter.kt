/*
 * Reads and writes the top-level data of GetMyBoardQuery. Its only field, get_board, is delegated
 * to MyPostsDataAdapter wrapped in obj() and nullable(), so a JSON null yields a null board and an
 * object is parsed with its braces handled by the wrapper.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import money.com.invoicemanager.GetMyBoardQuery

object BoardQueryAdapter : Adapter<GetMyBoardQuery.Data> {

    val RESPONSE_NAMES: List<String> = listOf("get_board")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetMyBoardQuery.Data {

        var board: GetMyBoardQuery.GetBoard? = null
        // This loop breaks and builds the result after it, so a response without get_board gives
        // Data with a null board rather than an error.
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> board = MyPostsDataAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        return GetMyBoardQuery.Data(
            board = board
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetMyBoardQuery.Data) {
        // The key is always written, as null when value.board is null.
        writer.name("get_board")
        MyPostsDataAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.board)
    }
}
