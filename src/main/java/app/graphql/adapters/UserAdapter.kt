/*
 * Converts the author object of GetMyBoardQuery (From) between JSON and Kotlin, with a required id
 * and an optional nickname and profile_pic.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import money.com.invoicemanager.GetMyBoardQuery

/** Adapter for the From object. */
object UserAdapter : Adapter<GetMyBoardQuery.From> {

    /**
     * The branch numbers in fromJson follow these positions: 0 is id, 1 is nickname and 2 is
     * profile_pic.
     */
    val RESPONSE_NAMES = listOf("id", "nickname", "profile_pic")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetMyBoardQuery.From {
        var id: String? = null
        var nickname: String? = null
        var profilePic: String? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
                // nickname and profile_pic use the nullable string adapter, so they accept JSON
                // null; id uses the non-null adapter.
                1 -> nickname = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                2 -> profilePic = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // For {"id": "7", "nickname": "nick"} the result is From(id = "7", nickname = "nick",
        // profilePic = null). An object without id throws at !!.
        return GetMyBoardQuery.From(
            id = id!!,
            nickname = nickname,
            profilePic = profilePic
        )
    }

    /**
     * profile_pic is written even when it is null, so the output has all three keys.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetMyBoardQuery.From) {
        writer.name("id"); StringAdapter.toJson(writer, customScalarAdapters, value.id)
        writer.name("nickname"); NullableStringAdapter.toJson(writer, customScalarAdapters, value.nickname)
        writer.name("profile_pic"); NullableStringAdapter.toJson(writer, customScalarAdapters, value.profilePic)
    }
}
