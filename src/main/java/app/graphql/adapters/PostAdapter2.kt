/*
 * Decodes and encodes the CreateOrUpdatePost result of CreateOrUpdatePostMutation, a post with
 * eleven fields. fromJson fills one local per field while selectName walks the keys, then builds
 * the object once the loop stops. The nested from and medias values go to UserInfoAdapter2 and
 * MediaLinkAdapter2, each inside its own JSON object. toJson writes all eleven keys in
 * RESPONSE_NAMES order.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.AnyAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableBooleanAdapter
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.json.JsonWriter
import money.com.invoicemanager.CreateOrUpdatePostMutation
import money.com.invoicemanager.CreateOrUpdatePostMutation.CreateOrUpdatePost

object PostAdapter2 : Adapter<CreateOrUpdatePost> {
  /**
   * The order matters: each index in this list is the branch number used in fromJson, so index 9
   * is from and index 10 is medias.
   */
  val RESPONSE_NAMES: List<String> = listOf(
    "id",
    "title",
    "content",
    "created_at",
    "like_count",
    "comment_count",
    "liked",
    "my_post",
    "hide",
    "from",
    "medias",
  )

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CreateOrUpdatePost {
    var id: String? = null
    var title: String? = null
    var content: String? = null
    var createdAt: Any? = null
    var likeCount: Int? = null
    var commentCount: Int? = null
    var liked: Boolean? = null
    var myPost: Boolean? = null
    var hide: Boolean? = null
    var from: CreateOrUpdatePostMutation.From? = null
    var medias: List<CreateOrUpdatePostMutation.Media?>? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // id, title and content use the non-null StringAdapter, so a JSON null under these keys
        // fails here instead of yielding null.
        0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)

        1 -> title = StringAdapter.fromJson(reader, customScalarAdapters)

        2 -> content = StringAdapter.fromJson(reader, customScalarAdapters)

        // created_at is read through AnyAdapter, so createdAt holds the decoded JSON value
        // untyped, such as a string or a number.
        3 -> createdAt = AnyAdapter.fromJson(reader, customScalarAdapters)

        // The counts and flags are optional: an absent key or a JSON null leaves them null, and a
        // repeated key overwrites the earlier value.
        4 -> likeCount = NullableIntAdapter.fromJson(reader, customScalarAdapters)

        5 -> commentCount = NullableIntAdapter.fromJson(reader, customScalarAdapters)

        6 -> liked = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)

        7 -> myPost = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)

        8 -> hide = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)

        9 -> from = UserInfoAdapter2.obj(
            false).nullable().fromJson(reader, customScalarAdapters)

        // medias may be null, and so may each entry in it.
        10 -> medias = MediaLinkAdapter2.obj(
            false).nullable().list().nullable().fromJson(reader, customScalarAdapters)

        else -> break
      }
    }

    // The four !! checks throw NullPointerException when id, title, content or created_at never
    // appeared in the object; the other seven fields may stay null.
    return CreateOrUpdatePost(
      id = id!!,
      title = title!!,
      content = content!!,
      createdAt = createdAt!!,
      likeCount = likeCount,
      commentCount = commentCount,
      liked = liked,
      myPost = myPost,
      hide = hide,
      from = from,
      medias = medias
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CreateOrUpdatePost) {
    writer.name("id")
    StringAdapter.toJson(writer, customScalarAdapters, value.id)
    writer.name("title")
    StringAdapter.toJson(writer, customScalarAdapters, value.title)
    writer.name("content")
    StringAdapter.toJson(writer, customScalarAdapters, value.content)
    writer.name("created_at")
    // AnyAdapter writes createdAt back as whatever value it holds, with no conversion.
    AnyAdapter.toJson(writer, customScalarAdapters, value.createdAt)
    writer.name("like_count")
    NullableIntAdapter.toJson(writer, customScalarAdapters, value.likeCount)
    writer.name("comment_count")
    NullableIntAdapter.toJson(writer, customScalarAdapters, value.commentCount)
    writer.name("liked")
    NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.liked)
    writer.name("my_post")
    NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.myPost)
    writer.name("hide")
    NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.hide)
    writer.name("from")
    UserInfoAdapter2.obj(
        false).nullable().toJson(writer, customScalarAdapters, value.from)
    writer.name("medias")
    MediaLinkAdapter2.obj(
        false).nullable().list().nullable().toJson(writer, customScalarAdapters, value.medias)
  }
}
