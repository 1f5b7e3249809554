/*
 * Maps the author (from) of a reply node in GetCommentQuery between JSON and
 * GetCommentQuery.NodeFrom, and is reached from ReplyAdapter through obj().nullable(). Its fields
 * and handling match ProfileAdapter2, but it produces a separate Kotlin type.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import money.com.invoicemanager.GetCommentQuery

/**
 * Adapter for GetCommentQuery.NodeFrom
 */

object UserSummaryAdapter : Adapter<GetCommentQuery.NodeFrom> {
    val RESPONSE_NAMES = listOf("id", "nickname", "profile_pic")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetCommentQuery.NodeFrom {
        var id: String? = null
        var nickname: String? = null
        var profilePic: String? = null

        // For {"profile_pic":"p.png","id":"u1"}, selectName yields 2 and then 0, giving id u1,
        // profilePic p.png and nickname null.
        loop@ while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
                1 -> nickname = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                2 -> profilePic = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }

        // id is the one required field; if it is absent, !! throws NullPointerException.
        return GetCommentQuery.NodeFrom(
            id = id!!,
            nickname = nickname,
            profilePic = profilePic
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetCommentQuery.NodeFrom) {
        writer.name("id")
        StringAdapter.toJson(writer, customScalarAdapters, value.id)
        writer.name("nickname")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.nickname)
        writer.name("profile_pic")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.profilePic)
    }
}
