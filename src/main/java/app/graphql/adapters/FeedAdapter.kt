/*
 * Converts the board object of GetBoardQuery, which holds a posts connection and a trends
 * connection. Each connection is parsed by its own adapter, FeedEdgesAdapter or PageEdgesAdapter,
 * wrapped in obj() and nullable(). Both fields are optional: fromJson puts null in the Board for
 * any key that is absent or null. toJson writes both keys in RESPONSE_NAMES order.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import money.com.invoicemanager.GetBoardQuery

object FeedAdapter : Adapter<GetBoardQuery.Board> {

    val RESPONSE_NAMES: List<String> = listOf("posts", "trends")

    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): GetBoardQuery.Board {
        // feedEdges holds the posts value and pageEdges holds the trends value.
        var feedEdges: GetBoardQuery.PostConnection?  = null
        var pageEdges: GetBoardQuery.TrendConnection? = null

        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> feedEdges = FeedEdgesAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
                1 -> pageEdges = PageEdgesAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
                else -> {
                    // Built once selectName finds no further known key. Neither field is required,
                    // so missing data cannot make this step fail.
                    return GetBoardQuery.Board(
                        posts = feedEdges,
                        trends = pageEdges
                    )
                }
            }
        }


    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: GetBoardQuery.Board
    ) {
        writer.name("posts")
        // obj() supplies the braces for the nested connection, and nullable() writes null when
        // value.posts is null.
        FeedEdgesAdapter.obj().nullable()
            .toJson(writer, customScalarAdapters, value.posts)

        writer.name("trends")
        PageEdgesAdapter.obj().nullable()
            .toJson(writer, customScalarAdapters, value.trends)
    }
}
