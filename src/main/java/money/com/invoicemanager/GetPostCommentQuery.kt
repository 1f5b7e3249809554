/*
 * Describes a paged GraphQL query for the comments on one post, built on Apollo Kotlin's Query
 * interface. The constructor values go out as variables through CommentsPageInputAdapter, and
 * OPERATION_DOCUMENT supplies the query text. GetPostDataAdapter reads the JSON reply into the
 * nested classes, which mirror the response tree from the post down to each comment's author and
 * reply count. Every class holds only vals and compares and hashes by all of its constructor
 * values, so instances built from equal input are interchangeable.
 */
package money.com.invoicemanager

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.ObjectType
import app.graphql.adapters.CommentsPageInputAdapter
import app.graphql.adapters.GetPostDataAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonWriter

/**
 * Two queries with the same postId, after and first compare equal and have the same hash code.
 */
class GetPostCommentQuery(
  val postId: String,
  val after: String,
  val first: Int,
) : Query<GetPostCommentQuery.GetPostCommentData> {
  // Writes the operation variables
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters)
      {
    // The document declares $postId, $after and $first as non-null, so all three must always be
    // written.
    CommentsPageInputAdapter.toJson(writer, customScalarAdapters, this)
  }

  // Response adapter for the operation data
  override fun adapter(): Adapter<GetPostCommentData> = GetPostDataAdapter.obj(false)

  // Operation id
  override fun id(): String = "2a8f5469cca58e343c5482f41a33a50fbced7575114062e1a3d49a763def5247"

  // Operation document
  override fun document(): String = GetPostCommentQuery.getDocument()

  /**
   * Checks identity first, then the type, then each variable in declaration order, and returns
   * false at the first mismatch.
   */
  override fun equals(other: kotlin.Any?): Boolean {
    if (this === other) return true

    if (other !is GetPostCommentQuery) return false

    if (postId != other.postId) return false
    if (after != other.after) return false
    if (first != other.first) return false

    return true
  }

  /**
   * Folds the three variables with the multiplier 31, using the same fields as equals; for postId
   * "a" (hash 97), after "b" (hash 98) and first 10 the result is (97*31+98)*31+10 = 96265.
   */
  override fun hashCode(): Int {
    var result = postId.hashCode()
    result = 31 * result + after.hashCode()
    result = 31 * result + first
    return result
  }

  /**
   * Describes the response root as a field named data of object type Query.
   */
  override fun rootField(): CompiledField =
    CompiledField.Builder("data", ObjectType.Builder("Query").build()).build()

  override fun name(): String = "GetPostComment"

  /**
   * Labels use the GraphQL argument spelling post_id rather than the Kotlin property name.
   */
  override fun toString(): String =
      "GetPostCommentQuery(post_id=$postId, after=$after, first=$first)"

  /**
   * post is nullable, so callers must handle an absent post before they reach its comments.
   */
  class GetPostCommentData(
    val post: PostComments?,
  ) : Query.Data {
    override fun equals(other: kotlin.Any?): Boolean {
      if (this === other) return true

      if (other !is GetPostCommentData) return false

      if (post != other.post) return false

      return true
    }

    /**
     * Kotlin's hashCode on a null value returns 0, so a null post hashes to 0.
     */
    override fun hashCode(): Int = post.hashCode()

    override fun toString(): String = "GetPostCommentData(get_post=$post)"
  }

  class PostComments(
    val comments: CommentConnection?,
  ) {
    override fun equals(other: kotlin.Any?): Boolean {
      if (this === other) return true

      if (other !is PostComments) return false

      if (comments != other.comments) return false

      return true
    }

    override fun hashCode(): Int = comments.hashCode()

    override fun toString(): String = "Get_post(comments=$comments)"
  }

  /**
   * edges is nullable and may also hold null entries, so both the list and each element need null
   * checks; this totalCount is read from the connection itself, apart from the per-comment count
   * in CommentCount.
   */
  class CommentConnection(
    val edges: List<CommentEdge?>?,
    val totalCount: Int?,
  ) {
    override fun equals(other: kotlin.Any?): Boolean {
      if (this === other) return true

      if (other !is CommentConnection) return false

      if (edges != other.edges) return false
      if (totalCount != other.totalCount) return false

      return true
    }

    /**
     * A null edges or totalCount contributes 0 at its step of the multiply-by-31 fold.
     */
    override fun hashCode(): Int {
      var result = edges.hashCode()
      result = 31 * result + totalCount.hashCode()
      return result
    }

    override fun toString(): String = "Comments(edges=$edges, totalCount=$totalCount)"
  }

  /**
   * cursor is non-null even when node is null; it is the kind of value the query's after argument
   * takes to ask for the comments that follow this edge.
   */
  class CommentEdge(
    val node: CommentNode?,
    val cursor: String,
  ) {
    override fun equals(other: kotlin.Any?): Boolean {
      if (this === other) return true

      if (other !is CommentEdge) return false

      if (node != other.node) return false
      if (cursor != other.cursor) return false

      return true
    }

    override fun hashCode(): Int {
      var result = node.hashCode()
      result = 31 * result + cursor.hashCode()
      return result
    }

    override fun toString(): String = "Edge(node=$node, cursor=$cursor)"
  }

  /**
   * createdAt is typed Any, so its equality and hash come from whatever object the response
   * adapter produced for created_at.
   */
  class CommentNode(
    val createdAt: kotlin.Any,
    val from: CommentAuthor?,
    val id: String,
    val message: String,
    val likeCount: Int?,
    val liked: Boolean?,
    val comments: CommentCount?,
  ) {
    override fun equals(other: kotlin.Any?): Boolean {
      if (this === other) return true

      if (other !is CommentNode) return false

      if (createdAt != other.createdAt) return false
      if (from != other.from) return false
      if (id != other.id) return false
      if (message != other.message) return false
      if (likeCount != other.likeCount) return false
      if (liked != other.liked) return false
      if (comments != other.comments) return false

      return true
    }

    /**
     * Combines all seven properties in declaration order; reordering these lines changes the hash
     * values but not equality.
     */
    override fun hashCode(): Int {
      var result = createdAt.hashCode()
      result = 31 * result + from.hashCode()
      result = 31 * result + id.hashCode()
      result = 31 * result + message.hashCode()
      result = 31 * result + likeCount.hashCode()
      result = 31 * result + liked.hashCode()
      result = 31 * result + comments.hashCode()
      return result
    }

    override fun toString(): String =
        "Node(created_at=$createdAt, from=$from, id=$id, message=$message, like_count=$likeCount, liked=$liked, comments=$comments)"
  }

  class CommentAuthor(
    val id: String,
    val nickname: String?,
    val profilePic: String?,
  ) {
    override fun equals(other: kotlin.Any?): Boolean {
      if (this === other) return true

      if (other !is CommentAuthor) return false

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
   * Holds only the totalCount from a comment's own comments selection, for which the document
   * selects no edges.
   */
  class CommentCount(
    val totalCount: Int?,
  ) {
    override fun equals(other: kotlin.Any?): Boolean {
      if (this === other) return true

      if (other !is CommentCount) return false

      if (totalCount != other.totalCount) return false

      return true
    }

    override fun hashCode(): Int = totalCount.hashCode()

    override fun toString(): String = "Comments1(totalCount=$totalCount)"
  }

  /**
   * ${'$'} emits a literal dollar sign, so the GraphQL variable names are not read as Kotlin
   * string templates inside this constant.
   */
  companion object {
    const val OPERATION_DOCUMENT: String =
        "query GetPostComment(${'$'}post_id: String!, ${'$'}after: String!, ${'$'}first: Int!) { get_post(post_id: ${'$'}post_id) { comments(first: ${'$'}first, after: ${'$'}after) { edges { node { created_at from { id nickname profile_pic } id message like_count liked comments(first: 1, after: \"\") { totalCount } } cursor } totalCount } } }"

    @JvmStatic
    fun getDocument(): String = OPERATION_DOCUMENT
  }

}
