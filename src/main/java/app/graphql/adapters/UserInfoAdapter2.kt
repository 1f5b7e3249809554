/*
 * Reads and writes the author of a post returned by the create-or-update mutation, made up of a
 * required id and an optional nickname and profile_pic. Fields are matched by index in any order,
 * and only id is checked after the loop.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import money.com.invoicemanager.CreateOrUpdatePostMutation

object UserInfoAdapter2 : Adapter<CreateOrUpdatePostMutation.From> {
    /**
     * Index 0 is id, 1 is nickname and 2 is profile_pic, matching the when branches below.
     */
    val RESPONSE_NAMES: List<String> = listOf("id", "nickname", "profile_pic")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CreateOrUpdatePostMutation.From {
        var id: String? = null

        var nickname: String? = null

        var profilePic: String? = null

        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> {
                    // id uses the non-null StringAdapter, while the other two fields use nullable
                    // adapters that accept a JSON null.
                    id = StringAdapter.fromJson(reader, customScalarAdapters)
                }

                1 -> {
                    nickname = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                }

                2 -> {
                    profilePic = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                }

                else -> {break}
            }
        }

        // id!! throws NullPointerException when the response omits id; nickname and profilePic
        // fall back to null.
        return CreateOrUpdatePostMutation.From(
          id = id!!,
          nickname = nickname,
          profilePic = profilePic
        )
    }

    /**
     * Writes all three names even when nickname or profilePic is null, so the output always has
     * the same keys.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CreateOrUpdatePostMutation.From) {
        writer.name("id")
        StringAdapter.toJson(writer, customScalarAdapters, value.id)

        writer.name("nickname")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.nickname)

        writer.name("profile_pic")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.profilePic)
    }
}
