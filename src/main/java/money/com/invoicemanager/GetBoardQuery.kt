package money.com.invoicemanager

import com.apollographql.apollo3.api.b0_2
import com.apollographql.apollo3.api.b_2
import com.apollographql.apollo3.api.d
import com.apollographql.apollo3.api.f0_2
import com.apollographql.apollo3.api.p_2
import money.com.invoicemanager.type.type
import app.graphql.adapters.BoardPageInputAdapter
import app.graphql.adapters.GetBoardAdapter

class GetBoardQuery(
    val boardId: String,
    val first: Int,
    val after: String,
) : f0_2<GetBoardQuery.Data> {
  override fun a(writer: l5.f_2, customScalarAdapters: p_2) {
    BoardPageInputAdapter.toJson(writer, customScalarAdapters, this)
  }

  override fun b(): b_2<Data> = GetBoardAdapter.d()

  override fun c(): String =
      "826c5e2869f68d241798dec5b1345d122afaeaf0c20be54de4505685a90c3f6d"

  override fun d(): String = document

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is GetBoardQuery) return false
    
    if (boardId != other.boardId) return false
    if (first != other.first) return false
    if (after != other.after) return false
    return true
  }

  /**
   * Example: with first = 10, the result is (31 * boardId.hashCode() + 10) * 31 +
   * after.hashCode().
   */
  override fun hashCode(): Int {
    var result = boardId.hashCode()
    result =      31 * result + first
    result =      31 * result + after.hashCode()
    return result
  }

  /**
   * This must stay equal to the operation name in the document text.
   */
  override fun name(): String = "GetBoard"

  override fun toString(): String = "GetBoardQuery(board_id=$boardId, first=$first, after=$after)"

  data class Data(
    val get_board: Get_board?,
  ) : b0_2.a_2

  data class Get_board(
    val posts: Posts?,
    val trends: Trends?,
  )

  data class Posts(
    val edges: List<Edge>?,
  )

  data class Edge(
    val cursor: String,
    val node: Node?,
  )

  /**
   * Only id, title, content and created_at are non-null. The counts, flags, author and media can
   * be null.
   */
  data class Node(
    val id: String,
    val title: String,
    val content: String,
    val created_at: Any,
    val like_count: Int?,
    val comment_count: Int?,
    val liked: Boolean?,
    val my_post: Boolean?,
    val hide: Boolean?,
    val from: From?,
    val medias: List<Media>?,
  )

  data class From(
    val id: String,
    val nickname: String?,
    val profile_pic: String?,
  )

  data class Media(
    val link: String?,
    val media_enum: type?,
  )

  data class Trends(
    val edges: List<Edge1>?,
  )

  /**
   * Edge1, Node1, From1 and Media1 copy the posts shapes for the trends selection but are separate
   * types, so a trends node cannot be passed where a posts Node is expected.
   */
  data class Edge1(
    val cursor: String,
    val node: Node1?,
  )

  data class Node1(
    val id: String,
    val title: String,
    val content: String,
    val created_at: Any,
    val like_count: Int?,
    val comment_count: Int?,
    val liked: Boolean?,
    val my_post: Boolean?,
    val hide: Boolean?,
    val from: From1?,
    val medias: List<Media1>?,
  )

  data class From1(
    val id: String,
    val nickname: String?,
    val profile_pic: String?,
  )

  data class Media1(
    val link: String?,
    val media_enum: type?,
  )

  companion object QueryText {
    /**
     * Both the posts and trends selections read the same $first and $after, so one query always
     * asks for the same page size and cursor on both lists.
     */
    val document: String
      get() =
        "query GetBoard(\$board_id: String!, \$first: Int!, \$after: String!) { get_board(board_id: \$board_id) { posts(first: \$first, after: \$after) { edges { cursor node { id title content created_at like_count comment_count liked my_post hide from { id nickname profile_pic } medias { link media_enum } } } } trends(first: \$first, after: \$after) { edges { cursor node { id title content created_at like_count comment_count liked my_post hide from { id nickname profile_pic } medias { link media_enum } } } } } }"
  }
}
