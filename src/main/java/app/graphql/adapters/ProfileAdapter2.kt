/*
 * Maps the author (from) of a GetCommentQuery comment between JSON and GetCommentQuery.From.
 * CommentAdapter3 reaches it through obj().nullable(), which supplies the enclosing object and the
 * null handling. Fields are read in any order and written back as id, nickname, profile_pic.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import money.com.invoicemanager.GetCommentQuery

object ProfileAdapter2 : Adapter<GetCommentQuery.From> {
    /**
     * Each entry's index is its case in fromJson, and toJson repeats the names as literals, so a
     * change must be made in all three places.
     */
    val RESPONSE_NAMES = listOf("id", "nickname", "profile_pic")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetCommentQuery.From {
        var id: String? = null
        var nickname: String? = null
        var profilePic: String? = null

        loop@ while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
                1 -> nickname = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                2 -> profilePic = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }

        // Only id must be present; if it is missing, !! throws NullPointerException.
        return GetCommentQuery.From(
            id = id!!,
            nickname = nickname,
            profilePic = profilePic
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetCommentQuery.From) {
        writer.name("id")
        StringAdapter.toJson(writer, customScalarAdapters, value.id)
        writer.name("nickname")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.nickname)
        writer.name("profile_pic")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.profilePic)
    }
}
