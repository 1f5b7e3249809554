/*
 * Maps the response data of LikePostMutation, a single like_post flag, to and from LikePostData.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableBooleanAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import money.com.invoicemanager.LikePostMutation.LikePostData

object LikePostDataAdapter : Adapter<LikePostData> {
  val RESPONSE_NAMES: List<String> = listOf(
    "like_post",
  )

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LikePostData {
    var likePost: Boolean? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // NullableBooleanAdapter accepts JSON null as well as true or false; a response without
        // like_post leaves likePost null.
        0 -> likePost = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)

        else -> break
      }
    }

    return LikePostData(
      likePost = likePost
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: LikePostData) {
    writer.name("like_post")
    // A null likePost is written as an explicit JSON null rather than left out.
    NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.likePost)
  }
}
