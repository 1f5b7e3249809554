/*
 * Converts the From user of CommentOnPostMutation between JSON and Kotlin: a required id with an
 * optional nickname and profile_pic.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import money.com.invoicemanager.CommentOnPostMutation.From

object UserInfoAdapter : Adapter<From> {
  val RESPONSE_NAMES: List<String> = listOf(
    "id",
    "nickname",
    "profile_pic",
  )

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): From {
    var id: String? = null
    var nickname: String? = null
    var profilePic: String? = null
    while (true) {
      // Index 0 is id, 1 is nickname and 2 is profile_pic, following RESPONSE_NAMES; any other
      // result ends the loop, and the object is built from what was read.
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)

        1 -> nickname = NullableStringAdapter.fromJson(reader, customScalarAdapters)

        2 -> profilePic = NullableStringAdapter.fromJson(reader, customScalarAdapters)

        else -> break
      }
    }

    // id is required: if the key never appeared, id!! throws NullPointerException, while nickname
    // and profilePic simply stay null.
    return From(
      id = id!!,
      nickname = nickname,
      profilePic = profilePic
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: From) {
    writer.name("id")
    StringAdapter.toJson(writer, customScalarAdapters, value.id)
    writer.name("nickname")
    // A null nickname or profilePic is written as JSON null, so the output always has all three
    // keys.
    NullableStringAdapter.toJson(writer, customScalarAdapters,
        value.nickname)
    writer.name("profile_pic")
    NullableStringAdapter.toJson(writer, customScalarAdapters,
        value.profilePic)
  }
}
