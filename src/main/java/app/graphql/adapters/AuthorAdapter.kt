/*
 * Converts a board trend author between GraphQL response JSON and GetBoardQuery.TrendAuthor.
 * fromJson reads the RESPONSE_NAMES fields from an object that is already open, and toJson writes
 * them back in the same order into an object the caller has opened.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import money.com.invoicemanager.GetBoardQuery

object AuthorAdapter : Adapter<GetBoardQuery.TrendAuthor> {
    val RESPONSE_NAMES = listOf("id", "nickname", "profile_pic")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetBoardQuery.TrendAuthor {
        var _id: kotlin.String? = null
        var _nickname: kotlin.String? = null
        var _profilePic: kotlin.String? = null
        while (true) {
            // selectName gives the position of the matched key in RESPONSE_NAMES, so the branches
            // 0, 1 and 2 must stay in step with that list, and any other result ends the loop.
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)
                1 -> _nickname = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                2 -> _profilePic = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // id is required, so _id!! throws NullPointerException if that key never arrived. A
        // missing nickname or profile_pic simply stays null.
        return GetBoardQuery.TrendAuthor(
            id = _id!!,
            nickname = _nickname,
            profilePic = _profilePic
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: GetBoardQuery.TrendAuthor
    ) {
        writer.name("id")
        StringAdapter.toJson(writer, customScalarAdapters, value.id)
        writer.name("nickname")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.nickname)
        writer.name("profile_pic")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.profilePic)
    }
}
