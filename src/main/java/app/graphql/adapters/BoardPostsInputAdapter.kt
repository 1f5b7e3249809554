/*
 * Serializes the board query's variables into a JSON object that the caller has already opened. It
 * writes board_id, first and after in that order, using non-nullable String and Int adapters, and
 * it refuses to parse.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import money.com.invoicemanager.GetMyBoardQuery

object BoardPostsInputAdapter : Adapter<GetMyBoardQuery> {
    /**
     * Always throws, so this type can only be written out as variables and never read back from a
     * response.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetMyBoardQuery {
        throw IllegalStateException("Input type used in output position")
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetMyBoardQuery) {
        writer.name("board_id")
        StringAdapter.toJson(writer, customScalarAdapters, value.boardId)

        writer.name("first")
        IntAdapter.toJson(writer, customScalarAdapters, value.first)

        writer.name("after")
        StringAdapter.toJson(writer, customScalarAdapters, value.after)
    }
}
