/*
 * Maps a post's author object between JSON and GetPostQuery.PostAuthor; PostAdapter4 applies it to
 * the "from" field. fromJson fills id, nickname and profile_pic in one pass over the keys, and
 * toJson writes them back in that order.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import money.com.invoicemanager.GetPostQuery

object PostAuthorAdapter : Adapter<GetPostQuery.PostAuthor> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetPostQuery.PostAuthor {
        var id: String? = null
        var nickname: String? = null
        var profilePic: String? = null

        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
                1 -> nickname = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                2 -> profilePic = NullableStringAdapter.fromJson(reader, customScalarAdapters)

                else -> break
            }
        }

        // id must be present or the !! throws NullPointerException. nickname and profile_pic may
        // be missing or null; for example, {"id":"3","nickname":null} gives PostAuthor("3", null,
        // null).
        return GetPostQuery.PostAuthor(
            id = id!!,
            nickname = nickname,
            profilePic = profilePic
        )
    }

    /**
     * Writes only the three fields; the obj(false) wrapper in PostAdapter4 opens and closes the
     * author object.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetPostQuery.PostAuthor) {
        writer.name("id")
        StringAdapter.toJson(writer, customScalarAdapters, value.id)

        writer.name("nickname")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.nickname)

        writer.name("profile_pic")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.profilePic)
    }

    /**
     * Positions here match the fromJson branches 0 to 2.
     */
    val RESPONSE_NAMES: List<String> = listOf("id", "nickname", "profile_pic")
}
