/*
 * Converts a post's author between JSON and GetBoardQuery.PostAuthor. It uses the same keys and
 * rules as AuthorAdapter2 but builds the GetBoardQuery type. fromJson gathers id, nickname and
 * profile_pic by key in any order and builds the author when the object ends. toJson writes the
 * three keys in list order without opening or closing the object itself.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import money.com.invoicemanager.GetBoardQuery

object ProfileAdapter: Adapter<GetBoardQuery.PostAuthor> {

    /**
     * The indexes returned by selectName follow this order: 0 is id, 1 is nickname and 2 is
     * profile_pic.
     */
    val RESPONSE_NAMES: List<String> = listOf("id", "nickname", "profile_pic")

    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): GetBoardQuery.PostAuthor {
        var id: String? = null
        var nickname: String? = null
        var profilePic: String? = null

        // Unknown keys are skipped and a duplicate key keeps its last value. Any result outside 0
        // to 2 means the object is exhausted.
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
                1 -> nickname = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                2 -> profilePic = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                else -> {
                    // id is required: if it is absent or null, !! throws NullPointerException.
                    // nickname and profilePic may be null.
                    return GetBoardQuery.PostAuthor(
                        id!!,
                        nickname,
                        profilePic
                    )
                }
            }
        }

    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: GetBoardQuery.PostAuthor
    ) {

        // id goes through the non-null StringAdapter, and the two optional fields through
        // NullableStringAdapter, which writes JSON null for a missing value.
        writer.name("id")
        StringAdapter.toJson(writer, customScalarAdapters, value.id)
        writer.name("nickname")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.nickname)
        writer.name("profile_pic")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.profilePic)
    }

}
