/*
 * Describes a GraphQL query that fetches one post's details, built on Apollo Kotlin's Query
 * interface. PostIdInputAdapter2 writes postId as the only variable, and OPERATION_DOCUMENT
 * supplies the query text. GetPostResponseAdapter reads the reply into GetPostData and its nested
 * post, author and media classes. Every class holds only vals and compares and hashes by all of
 * its constructor values.
 */
package money.com.invoicemanager

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.ObjectType
import app.graphql.adapters.GetPostResponseAdapter
import app.graphql.adapters.PostIdInputAdapter2
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonWriter
import money.com.invoicemanager.type.type

/**
 * Equality and hashing depend on postId alone, so two instances for the same post are
 * interchangeable.
 */
class GetPostQuery(
  val postId: String,
) : Query<GetPostQuery.GetPostData> {
  // Writes the operation variables
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    // The document declares $postId as a non-null String, so postId must always be written.
    PostIdInputAdapter2.toJson(writer, customScalarAdapters, this)
  }

  // Response adapter for the operation data
  override fun adapter(): Adapter<GetPostData> = GetPostResponseAdapter.obj(false)

  // Operation id
  override fun id(): String = "3d9aeef56358655ef4c16f75888571ca7cf1e532efe31af597575db22a9d31f6"

  // Operation document
  override fun document(): String = GetPostQuery.getDocument()

  override fun equals(other: kotlin.Any?): Boolean {
    if (this === other) return true

    if (other !is GetPostQuery) return false

    if (postId != other.postId) return false

    return true
  }

  /**
   * Equal to postId's string hash, which matches equals comparing only postId.
   */
  override fun hashCode(): Int = postId.hashCode()

  /**
   * Describes the response root as a field named data of object type Query.
   */
  override fun rootField(): CompiledField =
    CompiledField.Builder("data", ObjectType.Builder("Query").build()).build()

  override fun name(): String = "GetPost"

  override fun toString(): String = "GetPostQuery(post_id=$postId)"

  /**
   * post is nullable, so callers must check it before reading any detail.
   */
  class GetPostData(
    val post: PostDetails?,
  ) : Query.Data {
    override fun equals(other: kotlin.Any?): Boolean {
      if (this === other) return true

      if (other !is GetPostData) return false

      if (post != other.post) return false

      return true
    }

    override fun hashCode(): Int = post.hashCode()

    override fun toString(): String = "GetPostData(get_post=$post)"
  }

  /**
   * Only id, title, content and createdAt are non-null; the counts, flags, author and media list
   * may each be null and need defaults where they are used. createdAt is typed Any, so its
   * comparison relies on the equals of the object the adapter produced.
   */
  class PostDetails(
    val id: String,
    val title: String,
    val content: String,
    val createdAt: kotlin.Any,
    val likeCount: Int?,
    val commentCount: Int?,
    val liked: Boolean?,
    val myPost: Boolean?,
    val hide: Boolean?,
    val from: PostAuthor?,
    val medias: List<PostMedia?>?,
  ) {
    override fun equals(other: kotlin.Any?): Boolean {
      if (this === other) return true

      if (other !is PostDetails) return false

      if (id != other.id) return false
      if (title != other.title) return false
      if (content != other.content) return false
      if (createdAt != other.createdAt) return false
      if (likeCount != other.likeCount) return false
      if (commentCount != other.commentCount) return false
      if (liked != other.liked) return false
      if (myPost != other.myPost) return false
      if (hide != other.hide) return false
      if (from != other.from) return false
      if (medias != other.medias) return false

      return true
    }

    /**
     * Folds all eleven properties with multiplier 31; null ones contribute 0, so a post whose
     * optional fields are all null hashes from its four required values alone.
     */
    override fun hashCode(): Int {
      var result = id.hashCode()
      result = 31 * result + title.hashCode()
      result = 31 * result + content.hashCode()
      result = 31 * result + createdAt.hashCode()
      result = 31 * result + likeCount.hashCode()
      result = 31 * result + commentCount.hashCode()
      result = 31 * result + liked.hashCode()
      result = 31 * result + myPost.hashCode()
      result = 31 * result + hide.hashCode()
      result = 31 * result + from.hashCode()
      result = 31 * result + medias.hashCode()
      return result
    }

    /**
     * Labels use the GraphQL field spellings such as created_at and my_post rather than the Kotlin
     * property names.
     */
    override fun toString(): String =
        "Get_post(id=$id, title=$title, content=$content, created_at=$createdAt, like_count=$likeCount, comment_count=$commentCount, liked=$liked, my_post=$myPost, hide=$hide, from=$from, medias=$medias)"
  }

  class PostAuthor(
    val id: String,
    val nickname: String?,
    val profilePic: String?,
  ) {
    override fun equals(other: kotlin.Any?): Boolean {
      if (this === other) return true

      if (other !is PostAuthor) return false

      if (id != other.id) return false
      if (nickname != other.nickname) return false
      if (profilePic != other.profilePic) return false

      return true
    }

    override fun hashCode(): Int {
      var result = id.hashCode()
      result = 31 * result + nickname.hashCode()
      result = 31 * result + profilePic.hashCode()
      return result
    }

    override fun toString(): String = "From(id=$id, nickname=$nickname, profile_pic=$profilePic)"
  }

  /**
   * link and mediaEnum are both nullable, and the medias list that holds PostMedia may contain
   * null entries too.
   */
  class PostMedia(
    val link: String?,
    val mediaEnum: type?,
  ) {
    override fun equals(other: kotlin.Any?): Boolean {
      if (this === other) return true

      if (other !is PostMedia) return false

      if (link != other.link) return false
      if (mediaEnum != other.mediaEnum) return false

      return true
    }

    /**
     * With a null link and a null mediaEnum the result is 31*0+0 = 0.
     */
    override fun hashCode(): Int {
      var result = link.hashCode()
      result = 31 * result + mediaEnum.hashCode()
      return result
    }

    override fun toString(): String = "Media(link=$link, media_enum=$mediaEnum)"
  }

  /**
   * Selects the same author fields as the comment query, but the two map them to the separate
   * classes PostAuthor and CommentAuthor, whose equals checks never treat one as equal to the
   * other.
   */
  companion object {
    const val OPERATION_DOCUMENT: String =
        "query GetPost(${'$'}post_id: String!) { get_post(post_id: ${'$'}post_id) { id title content created_at like_count comment_count liked my_post hide from { id nickname profile_pic } medias { link media_enum } } }"

    @JvmStatic
    fun getDocument(): String = OPERATION_DOCUMENT
  }

}
