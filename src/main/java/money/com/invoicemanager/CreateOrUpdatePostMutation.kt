/*
 * Describes a GraphQL mutation that sends one PostInputType and gets back the saved post with its
 * counters, flags, author and media. Apollo takes the document or OPERATION_ID from the overrides,
 * writes the post variable through PostMutationInputAdapter, and maps the reply through
 * CreatePostMutationAdapter into Data and its nested CreateOrUpdatePost, From and Media classes.
 */
package money.com.invoicemanager

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.ObjectType
import app.graphql.adapters.CreatePostMutationAdapter
import app.graphql.adapters.PostMutationInputAdapter
import app.inputtypes.PostInputType
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import money.com.invoicemanager.type.type

data class CreateOrUpdatePostMutation(
  val post: PostInputType
) : Mutation<CreateOrUpdatePostMutation.Data> {
  override fun id(): String = OPERATION_ID

  override fun rootField(): CompiledField =
    CompiledField.Builder("data", ObjectType.Builder("Mutation").build()).build()

  override fun name(): String = OPERATION_NAME

  override fun document(): String = OPERATION_DOCUMENT

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    // The document declares post as the non-null PostInputType!, so the adapter has to write a
    // post value on every call.
    PostMutationInputAdapter.toJson(writer, customScalarAdapters, this)
  }

  override fun adapter(): Adapter<Data> = CreatePostMutationAdapter.obj()

  data class Data(
    val createOrUpdatePost: CreateOrUpdatePost?
  ) : Mutation.Data

  /**
   * Only id, title, content and createdAt are non-null; counters, flags, author and media may be
   * absent, and medias can hold null entries too.
   */
  data class CreateOrUpdatePost(
    val id: String,
    val title: String,
    val content: String,
    val createdAt: Any,
    val likeCount: Int?,
    val commentCount: Int?,
    val liked: Boolean?,
    val myPost: Boolean?,
    val hide: Boolean?,
    val from: From?,
    val medias: List<Media?>?
  )

  data class From(
    val id: String,
    val nickname: String?,
    val profilePic: String?
  )

  /**
   * Both link and mediaEnum may be null, so callers need a fallback for each.
   */
  data class Media(
    val link: String?,
    val mediaEnum: type?
  )

  companion object {
    const val OPERATION_ID: String =
		    "28ed3cebb11d2022a10c38b63efda7c4477ac9f9c26022db5e13582c75e2ac3a"

    const val OPERATION_DOCUMENT: String =
		    "mutation CreateOrUpdatePost(${"$"}post: PostInputType!) { create_or_update_post(post: ${"$"}post) { id title content created_at like_count comment_count liked my_post hide from { id nickname profile_pic } medias { link media_enum } } }"

    const val OPERATION_NAME: String = "CreateOrUpdatePost"
  }
}
