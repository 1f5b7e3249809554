/*
 * Describes a GraphQL request for one board's posts, paged by first and after, and the typed tree
 * its response is read into. serializeVariables passes the query to BoardPostsInputAdapter for its
 * variables. document() returns the query text, and adapter() wraps BoardQueryAdapter with obj()
 * to build Data from the response. The result runs from Data to GetBoard to MyPosts to a list of
 * Edge. Each Edge holds a cursor and a Node with an author (From) and Media entries. Every class
 * compares, hashes and prints by its own fields.
 */
package money.com.invoicemanager

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.ObjectType
import app.graphql.adapters.BoardPostsInputAdapter
import app.graphql.adapters.BoardQueryAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import money.com.invoicemanager.type.type

/**
 * boardId feeds $board_id for get_board, while first and after feed my_posts. All three are
 * non-null here and declared non-null in the document.
 */
class GetMyBoardQuery(
	val boardId: String, val first: Int, val after: String
): Query<GetMyBoardQuery.Data> {

	override fun adapter(): Adapter<Data> = BoardQueryAdapter.obj()

	/**
	 * A null board means the response had no get_board object. Equality and hash then rest on null
	 * alone.
	 */
	class Data(val board: GetBoard?): Query.Data {
		override fun equals(other: Any?): Boolean	 {
			if (this === other) return true
			if (other !is Data) return false
			if (board != other.board) return false
			return true
		}

		override fun hashCode(): Int	 {
			return board?.hashCode() ?: 0
		}

		override fun toString(): String	 {
			return "Data(get_board=$board)"
		}
	}

	class GetBoard(val myPosts: MyPosts?) {
		override fun equals(other: Any?): Boolean	 {
			if (this === other) return true
			if (other !is GetBoard) return false
			if (myPosts != other.myPosts) return false
			return true
		}

		override fun hashCode(): Int	 {
			return myPosts?.hashCode() ?: 0
		}

		override fun toString(): String	 {
			return "Get_board(my_posts=$myPosts)"
		}
	}

	/**
	 * Both the list and each edge may be null. List.equals compares entries pairwise in order.
	 */
	class MyPosts(val edges: List<Edge?>?) {
		override fun equals(other: Any?): Boolean	 {
			if (this === other) return true
			if (other !is MyPosts) return false
			if (edges != other.edges) return false
			return true
		}

		override fun hashCode(): Int	 {
			return edges?.hashCode() ?: 0
		}

		override fun toString(): String	 {
			return "My_posts(edges=$edges)"
		}
	}

	class Edge(val cursor: String, val node: Node?) {
		override fun equals(other: Any?): Boolean	 {
			if (this === other) return true
			if (other !is Edge) return false
			if (cursor != other.cursor) return false
			if (node != other.node) return false
			return true
		}

		override fun hashCode(): Int	 {
			var i = cursor.hashCode()
			i = i * 31 + (node?.hashCode() ?: 0)
			return i
		}

		override fun toString(): String	 {
			return "Edge(cursor=$cursor, node=$node)"
		}
	}

	/**
	 * created_at is held as Any, so its equality and hash come from whatever runtime object the
	 * adapter builds. It is non-null, which lets hashCode call it without a null check.
	 */
	class Node(
		val id: String, val title: String, val content: String,
		val createdAt: Any, val likeCount: Int?, val commentCount: Int?, val liked: Boolean?,
		val myPost: Boolean?, val hide: Boolean?, val from: From?,
		val medias: List<Media?>?
	) {
		override fun equals(other: Any?): Boolean	 {
			if (this === other) return true
			if (other !is Node) return false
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
		 * Folds all eleven fields in declaration order with multiplier 31, and null fields add 0.
		 */
		override fun hashCode(): Int	 {
			var i = id.hashCode()
			i = i * 31 + title.hashCode()
			i = i * 31 + content.hashCode()
			i = i * 31 + createdAt.hashCode()
			i = i * 31 + (likeCount?.hashCode() ?: 0)
			i = i * 31 + (commentCount?.hashCode() ?: 0)
			i = i * 31 + (liked?.hashCode() ?: 0)
			i = i * 31 + (myPost?.hashCode() ?: 0)
			i = i * 31 + (hide?.hashCode() ?: 0)
			i = i * 31 + (from?.hashCode() ?: 0)
			i = i * 31 + (medias?.hashCode() ?: 0)
			return i
		}

		override fun toString(): String	 {
			return "Node(id=$id, title=$title, content=$content, created_at=$createdAt, like_count=$likeCount, comment_count=$commentCount, liked=$liked, my_post=$myPost, hide=$hide, from=$from, medias=$medias)"
		}
	}

	class From(val id: String, val nickname: String?, val profilePic: String?) {
		override fun equals(other: Any?): Boolean	 {
			if (this === other) return true
			if (other !is From) return false
			if (id != other.id) return false
			if (nickname != other.nickname) return false
			if (profilePic != other.profilePic) return false
			return true
		}

		override fun hashCode(): Int	 {
			var i = id.hashCode()
			i = i * 31 + (nickname?.hashCode() ?: 0)
			i = i * 31 + (profilePic?.hashCode() ?: 0)
			return i
		}

		override fun toString(): String	 {
			return "From(id=$id, nickname=$nickname, profile_pic=$profilePic)"
		}
	}

	/**
	 * Both fields are nullable. With both null the hash is 0, and for link "a" with a null
	 * mediaEnum it is 97 * 31 = 3007.
	 */
	class Media(val link: String?, val mediaEnum: type?) {
		override fun equals(other: Any?): Boolean	 {
			if (this === other) return true
			if (other !is Media) return false
			if (link != other.link) return false
			if (mediaEnum != other.mediaEnum) return false
			return true
		}

		override fun hashCode(): Int	 {
			var i = (link?.hashCode() ?: 0)
			i = i * 31 + (mediaEnum?.hashCode() ?: 0)
			return i
		}

		override fun toString(): String	 {
			return "Media(link=$link, media_enum=$mediaEnum)"
		}
	}

	/**
	 * Builds a root field named "data" typed as the Query object, and leaves the response shape to
	 * adapter().
	 */
	override fun rootField(): CompiledField =
		CompiledField.Builder("data", ObjectType.Builder("Query").build()).build()

	override fun name(): String {
		return "GetMyBoard"
	}

	override fun document(): String {
		return Companion.document()
	}

	override fun id(): String	 {
		return "bf7b192924a2ac742743def2e438c55d1141bd817bfdd7153fe966e26956f6cf"
	}

	/**
	 * For boardId "a", first 10 and after "b": 97 * 31 + 10 = 3017, then 3017 * 31 + 98 = 93625.
	 */
	override fun hashCode(): Int	 {
		var i = boardId.hashCode()
		i = i * 31 + first
		i = i * 31 + after.hashCode()
		return i
	}

	override fun equals(other: Any?): Boolean	 {
		if (this === other) return true
		if (other !is GetMyBoardQuery) return false
		if (boardId != other.boardId) return false
		if (first != other.first) return false
		if (after != other.after) return false
		return true
	}

	/**
	 * Passes the query to the adapter. The document declares $board_id, $first and $after
	 * non-null, so all three must be written.
	 */
	override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
		BoardPostsInputAdapter.toJson(writer, customScalarAdapters, this)
	}

	override fun toString(): String	 {
		return "GetMyBoardQuery(board_id=$boardId, first=$first, after=$after)"
	}

	companion object {
		// GraphQL document sent for this operation
		fun document(): String {
			// ${'$'} emits a literal dollar sign, so the variables stay in GraphQL syntax instead
			// of being read as Kotlin templates.
			return "query GetMyBoard(${'$'}board_id: String!, ${'$'}first: Int!, ${'$'}after: String!) { get_board(board_id: ${'$'}board_id) { my_posts(first: ${'$'}first, after: ${'$'}after) { edges { cursor node { id title content created_at like_count comment_count liked my_post hide from { id nickname profile_pic } medias { link media_enum } } } } } }"
		}
	}
}
