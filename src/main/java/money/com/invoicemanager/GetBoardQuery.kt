/*
 * Describes one GraphQL operation that fetches a board's posts and trends pages, along with the
 * typed result tree it decodes into. The Apollo runtime reads the operation text from document(),
 * writes the three variables through BoardPageInputAdapter, and parses the response with
 * GetBoardAdapter into Data. The variables are immutable vals, so a query instance is compared and
 * hashed by them alone; the nested data classes only carry decoded values.
 */
package money.com.invoicemanager

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.ObjectType
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.CustomScalarAdapters
import money.com.invoicemanager.type.type
import app.graphql.adapters.BoardPageInputAdapter
import app.graphql.adapters.GetBoardAdapter

/**
 * boardId, first and after fill $board_id, $first and $after, and first and after are passed to
 * both posts and trends, so both connections page with the same size and cursor.
 */
class GetBoardQuery(
    val boardId: String,
    val first: Int,
    val after: String,
) : Query<GetBoardQuery.Data> {
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    BoardPageInputAdapter.toJson(writer, customScalarAdapters, this)
  }

  /**
   * All response parsing is left to GetBoardAdapter; this class holds no decoding logic of its
   * own.
   */
  override fun adapter(): Adapter<Data> = GetBoardAdapter.obj()

  /**
   * A fixed identifier that is returned unchanged for every instance, whatever its variables.
   */
  override fun id(): String =
      "826c5e2869f68d241798dec5b1345d122afaeaf0c20be54de4505685a90c3f6d"

  override fun document(): String = document

  /**
   * Equality compares the same three variables that hashCode mixes, so two queries for the same
   * board page are equal and hash alike.
   */
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is GetBoardQuery) return false
    
    if (boardId != other.boardId) return false
    if (first != other.first) return false
    if (after != other.after) return false
    return true
  }

  /**
   * With first = 20, the middle step yields 31 * boardId.hashCode() + 20, and large values wrap
   * silently under Kotlin Int overflow.
   */
  override fun hashCode(): Int {
    var result = boardId.hashCode()
    result =      31 * result + first
    result =      31 * result + after.hashCode()
    return result
  }

  override fun rootField(): CompiledField =
    CompiledField.Builder("data", ObjectType.Builder("Query").build()).build()

  override fun name(): String = "GetBoard"

  /**
   * The board_id label matches the variable name used in the operation text.
   */
  override fun toString(): String = "GetBoardQuery(board_id=$boardId, first=$first, after=$after)"

  /**
   * board is nullable, so an absent board decodes to null rather than failing.
   */
  data class Data(
    val board: Board?,
  ) : Query.Data

  data class Board(
    val posts: PostConnection?,
    val trends: TrendConnection?,
  )

  data class PostConnection(
    val edges: List<PostEdge?>?,
  )

  /**
   * Every edge must carry a cursor, but its node may be null, and the edges lists themselves may
   * hold null entries.
   */
  data class PostEdge(
    val cursor: String,
    val node: PostNode?,
  )

  /**
   * createdAt is typed Any, so callers must check its runtime type before use.
   */
  data class PostNode(
    val id: String,
    val title: String,
    val content: String,
    val createdAt: Any,
    val likeCount: Int?,
    val commentCount: Int?,
    val liked: Boolean?,
    val myPost: Boolean?,
    val hide: Boolean?,
    val from: PostAuthor?,
    val medias: List<PostMedia?>?,
  )

  data class PostAuthor(
    val id: String,
    val nickname: String?,
    val profilePic: String?,
  )

  data class PostMedia(
    val link: String?,
    val mediaEnum: type?,
  )

  data class TrendConnection(
    val edges: List<TrendEdge?>?,
  )

  /**
   * TrendEdge, TrendNode, TrendAuthor and TrendMedia copy the posts shapes for the trends selection but are separate
   * types, so a trends node cannot be passed where a posts PostNode is expected.
   */
  data class TrendEdge(
    val cursor: String,
    val node: TrendNode?,
  )

  data class TrendNode(
    val id: String,
    val title: String,
    val content: String,
    val createdAt: Any,
    val likeCount: Int?,
    val commentCount: Int?,
    val liked: Boolean?,
    val myPost: Boolean?,
    val hide: Boolean?,
    val from: TrendAuthor?,
    val medias: List<TrendMedia?>?,
  )

  data class TrendAuthor(
    val id: String,
    val nickname: String?,
    val profilePic: String?,
  )

  data class TrendMedia(
    val link: String?,
    val mediaEnum: type?,
  )

  companion object QueryText {
    /**
     * A getter that rebuilds the same constant text on each access, where the \$ escapes stop
     * Kotlin from treating the GraphQL variable names as string templates.
     */
    val document: String
      get() =
        "query GetBoard(\$board_id: String!, \$first: Int!, \$after: String!) { get_board(board_id: \$board_id) { posts(first: \$first, after: \$after) { edges { cursor node { id title content created_at like_count comment_count liked my_post hide from { id nickname profile_pic } medias { link media_enum } } } } trends(first: \$first, after: \$after) { edges { cursor node { id title content created_at like_count comment_count liked my_post hide from { id nickname profile_pic } medias { link media_enum } } } } } }"
  }
}
