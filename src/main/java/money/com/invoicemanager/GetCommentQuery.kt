/*
 * Fetches one comment by id together with one page of its replies over GraphQL, and maps the JSON
 * reply onto nested Kotlin value types. The query object carries the three variables:
 * serializeVariables writes them through CommentPageInputAdapter, document() supplies the query
 * text and adapter() parses the reply into Data. Data holds an optional Comment, whose Comments
 * holds Edge entries, and each Edge wraps a Node and a cursor. Node has no comments field, so
 * replies nest only one level deep. Every type compares and hashes field by field.
 */
package money.com.invoicemanager

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.ObjectType
import app.graphql.adapters.CommentPageInputAdapter
import app.graphql.adapters.GetCommentQueryAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.json.JsonWriter

/**
 * commentId feeds the get_comment argument, while first and after feed the first and after
 * arguments of the nested comments field. All three are non-null, matching the String!, String!
 * and Int! variable types in the document.
 */
class GetCommentQuery(
  val commentId: String,
  val after: String,
  val first: Int
) : Query<GetCommentQuery.Data> {
  override fun id(): String = "aa81498cea03c5b1c9db2f69060b4aa417a84fd9239b28d2d92c8d46dd3c3295"

  /**
   * Returns the companion's string, so every instance sends the same query text and only the
   * variables differ.
   */
  override fun document(): String = Companion.document

  /**
   * Builds a root field named "data" of object type Query, the level at which get_comment sits in
   * the reply.
   */
  override fun rootField(): CompiledField =
    CompiledField.Builder("data", ObjectType.Builder("Query").build()).build()

  override fun name(): String = "GetComment"

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    // Passes the query object itself rather than separate values, so the names the adapter writes
    // must match $comment_id, $after and $first in the document.
    CommentPageInputAdapter.toJson(writer, customScalarAdapters, this)
  }

  /**
   * obj() wraps the generated adapter so that Data is read from and written as a JSON object.
   */
  override fun adapter(): Adapter<Data> = GetCommentQueryAdapter.obj()

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is GetCommentQuery) return false
    if (this.commentId != other.commentId) return false
    if (this.after != other.after) return false
    if (this.first != other.first) return false
    return true
  }

  /**
   * Chains field hashes with multiplier 31 from 0. With commentId hash a, after hash b and first =
   * 5, the result is 31*(31*a+b)+5, and Int overflow simply wraps. first is added as is, since an
   * Int hashes to itself.
   */
  override fun hashCode(): Int {
    var result = 0
    result = 31 * result + this.commentId.hashCode()
    result = 31 * result + this.after.hashCode()
    result = 31 * result + this.first
    return result
  }

  /**
   * Labels use the GraphQL variable names, such as comment_id, rather than the Kotlin property
   * names.
   */
  override fun toString(): String =
      "GetCommentQuery(comment_id=$commentId, after=$after, first=$first)"

  /**
   * comment is nullable, so a reply with no comment still yields a Data. Both equals and hashCode
   * treat null as a value, and hashCode counts it as 0.
   */
  data class Data(
    val comment: Comment?
  ) : Query.Data {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Data) return false
      if (this.comment != other.comment) return false
      return true
    }

    override fun hashCode(): Int {
      var result = 0
      result = 31 * result + (this.comment?.hashCode() ?: 0)
      return result
    }

    override fun toString(): String = "Data(get_comment=$comment)"
  }

  /**
   * createdAt is typed Any, so equality and hashing depend on whatever object the adapter stores
   * there. The toString label Get_comment follows the GraphQL field rather than the class name.
   */
  data class Comment(
    val createdAt: Any,
    val from: From?,
    val id: String,
    val message: String,
    val likeCount: Int?,
    val liked: Boolean?,
    val comments: Comments?
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Comment) return false
      if (this.createdAt != other.createdAt) return false
      if (this.from != other.from) return false
      if (this.id != other.id) return false
      if (this.message != other.message) return false
      if (this.likeCount != other.likeCount) return false
      if (this.liked != other.liked) return false
      if (this.comments != other.comments) return false
      return true
    }

    override fun hashCode(): Int {
      var result = 0
      result = 31 * result + this.createdAt.hashCode()
      result = 31 * result + (this.from?.hashCode() ?: 0)
      result = 31 * result + this.id.hashCode()
      result = 31 * result + this.message.hashCode()
      result = 31 * result + (this.likeCount?.hashCode() ?: 0)
      result = 31 * result + (this.liked?.hashCode() ?: 0)
      result = 31 * result + (this.comments?.hashCode() ?: 0)
      return result
    }

    override fun toString(): String =
        "Get_comment(created_at=$createdAt, from=$from, id=$id, message=$message, like_count=$likeCount, liked=$liked, comments=$comments)"
  }

  /**
   * From and NodeFrom have the same fields but are distinct types. equals between them is always
   * false.
   */
  data class From(
    val id: String,
    val nickname: String?,
    val profilePic: String?
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is From) return false
      if (this.id != other.id) return false
      if (this.nickname != other.nickname) return false
      if (this.profilePic != other.profilePic) return false
      return true
    }

    override fun hashCode(): Int {
      var result = 0
      result = 31 * result + this.id.hashCode()
      result = 31 * result + (this.nickname?.hashCode() ?: 0)
      result = 31 * result + (this.profilePic?.hashCode() ?: 0)
      return result
    }

    override fun toString(): String = "From(id=$id, nickname=$nickname, profile_pic=$profilePic)"
  }

  /**
   * edges is a nullable list of nullable entries, so a page may be missing, empty or hold null
   * slots. List equality compares element by element in order, so the same edges in another order
   * are unequal.
   */
  data class Comments(
    val edges: List<Edge?>?,
    val totalCount: Int?
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Comments) return false
      if (this.edges != other.edges) return false
      if (this.totalCount != other.totalCount) return false
      return true
    }

    override fun hashCode(): Int {
      var result = 0
      result = 31 * result + (this.edges?.hashCode() ?: 0)
      result = 31 * result + (this.totalCount?.hashCode() ?: 0)
      return result
    }

    override fun toString(): String = "Comments(edges=$edges, totalCount=$totalCount)"
  }

  /**
   * cursor is non-null even when node is null, so every edge still carries its place in the page.
   */
  data class Edge(
    val node: Node?,
    val cursor: String
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Edge) return false
      if (this.node != other.node) return false
      if (this.cursor != other.cursor) return false
      return true
    }

    override fun hashCode(): Int {
      var result = 0
      result = 31 * result + (this.node?.hashCode() ?: 0)
      result = 31 * result + this.cursor.hashCode()
      return result
    }

    override fun toString(): String = "Edge(node=$node, cursor=$cursor)"
  }

  /**
   * Has the same fields as Comment except comments, matching the node selection in the document,
   * which does not ask for replies of replies.
   */
  data class Node(
    val createdAt: Any,
    val from: NodeFrom?,
    val id: String,
    val message: String,
    val likeCount: Int?,
    val liked: Boolean?
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Node) return false
      if (this.createdAt != other.createdAt) return false
      if (this.from != other.from) return false
      if (this.id != other.id) return false
      if (this.message != other.message) return false
      if (this.likeCount != other.likeCount) return false
      if (this.liked != other.liked) return false
      return true
    }

    override fun hashCode(): Int {
      var result = 0
      result = 31 * result + this.createdAt.hashCode()
      result = 31 * result + (this.from?.hashCode() ?: 0)
      result = 31 * result + this.id.hashCode()
      result = 31 * result + this.message.hashCode()
      result = 31 * result + (this.likeCount?.hashCode() ?: 0)
      result = 31 * result + (this.liked?.hashCode() ?: 0)
      return result
    }

    override fun toString(): String =
        "Node(created_at=$createdAt, from=$from, id=$id, message=$message, like_count=$likeCount, liked=$liked)"
  }

  data class NodeFrom(
    val id: String,
    val nickname: String?,
    val profilePic: String?
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is NodeFrom) return false
      if (this.id != other.id) return false
      if (this.nickname != other.nickname) return false
      if (this.profilePic != other.profilePic) return false
      return true
    }

    override fun hashCode(): Int {
      var result = 0
      result = 31 * result + this.id.hashCode()
      result = 31 * result + (this.nickname?.hashCode() ?: 0)
      result = 31 * result + (this.profilePic?.hashCode() ?: 0)
      return result
    }

    override fun toString(): String = "NodeFrom(id=$id, nickname=$nickname, profile_pic=$profilePic)"
  }

  companion object {
    /**
     * This getter has no backing field and returns the literal on each call. The \$ escapes stop
     * Kotlin from treating the GraphQL variables as string templates.
     */
    val document: String
      get() {
		// The selection sets here must stay in step with the fields of Comment, From, Comments,
		// Edge, Node and NodeFrom, and the variable list must stay in step with the constructor
		// properties.
		return "query GetComment(\$comment_id: String!, \$after: String!, \$first: Int!) { get_comment(comment_id: \$comment_id) { created_at from { id nickname profile_pic } id message like_count liked comments(first: \$first, after: \$after) { edges { node { created_at from { id nickname profile_pic } id message like_count liked } cursor } totalCount } } }"
	}
  }
}
