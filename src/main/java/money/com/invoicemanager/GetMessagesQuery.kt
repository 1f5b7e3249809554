/*
 * Describes one paged GraphQL request for messages and the typed tree its response is read into.
 * The query holds the first and after variables, and serializeVariables hands them to
 * PageInputAdapter. document() supplies the query text, and adapter() wraps
 * GetMessagesResponseAdapter with obj() to turn the response JSON into Data. Data holds a
 * MessageConnection whose edges each pair a cursor with a Node. A Node carries one optional part
 * per inline fragment of the document. Every class compares, hashes and prints by its own fields,
 * and each null field adds 0 to a hash.
 */
package money.com.invoicemanager

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.ObjectType
import app.graphql.adapters.GetMessagesResponseAdapter
import app.graphql.adapters.PageInputAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import money.com.invoicemanager.type.MessageEnumType

/**
 * first and after become the $first and $after variables of the document. Both are declared
 * non-null there (Int!, String!) and non-null here, so the query cannot be built without an after
 * value.
 */
class GetMessagesQuery(
	val first: Int, val after: String
): Query<GetMessagesQuery.Data> {
	/**
	 * A null messages means the response carried no get_messages object; its equality and hash
	 * then rest on null alone.
	 */
	class Data(val messages: MessageConnection?): Query.Data {
		override fun equals(other: Any?): Boolean	 {
			if (this === other) return true
			if (other !is Data) return false
			if (messages != other.messages) return false
			return true
		}

		override fun hashCode(): Int	 {
			return messages?.hashCode() ?: 0
		}

		override fun toString(): String	 {
			return "Data(get_messages=$messages)"
		}
	}

	/**
	 * Both the list and each entry in it may be null, so readers must check both. Equality falls
	 * through to List.equals, which compares entries pairwise in order.
	 */
	class MessageConnection(val edges: List<Edge?>?) {
		override fun equals(other: Any?): Boolean	 {
			if (this === other) return true
			if (other !is MessageConnection) return false
			if (edges != other.edges) return false
			return true
		}

		override fun hashCode(): Int	 {
			return edges?.hashCode() ?: 0
		}

		override fun toString(): String	 {
			return "Get_messages(edges=$edges)"
		}
	}

	/**
	 * The non-null cursor leads the hash. For cursor "a" and a null node, hashCode is 97 * 31 + 0
	 * = 3007.
	 */
	class Edge(val cursor: String, val node: Node?) {
		override fun equals(other: Any?): Boolean	 {
			if (this === other) return true
			if (other !is Edge) return false
			if (cursor != other.cursor) return false
			if (node != other.node) return false
			return true
		}

		override fun hashCode(): Int	 {
			var i1 = cursor.hashCode()
			i1 = i1 * 31 + (node?.hashCode() ?: 0)
			return i1
		}

		override fun toString(): String	 {
			return "Edge(cursor=$cursor, node=$node)"
		}
	}

	/**
	 * __typename, id and type are requested for every node. The three on* fields mirror the three
	 * inline fragments of the document (LikeMessageType, PostMessageType, CommentMessageType), and
	 * __typename names the concrete type that decides which fragment applies.
	 */
	class Node(
		val __typename: String, val id: String, val type: MessageEnumType?,
		val onLikeMessageType: OnLikeMessageType?, val onPostMessageType: OnPostMessageType?,
		val onCommentMessageType: OnCommentMessageType?
	) {
		override fun equals(other: Any?): Boolean	 {
			if (this === other) return true
			if (other !is Node) return false
			if (__typename != other.__typename) return false
			if (id != other.id) return false
			if (type != other.type) return false
			if (onLikeMessageType != other.onLikeMessageType) return false
			if (onPostMessageType != other.onPostMessageType) return false
			if (onCommentMessageType != other.onCommentMessageType) return false
			return true
		}

		/**
		 * Folds the six fields in declaration order with multiplier 31, so reordering the fields
		 * changes every hash.
		 */
		override fun hashCode(): Int	 {
			var i1 = __typename.hashCode()
			i1 = i1 * 31 + id.hashCode()
			i1 = i1 * 31 + (type?.hashCode() ?: 0)
			i1 = i1 * 31 + (onLikeMessageType?.hashCode() ?: 0)
			i1 = i1 * 31 + (onPostMessageType?.hashCode() ?: 0)
			i1 = i1 * 31 + (onCommentMessageType?.hashCode() ?: 0)
			return i1
		}

		override fun toString(): String	 {
			return "Node(__typename=$__typename, id=$id, type=$type, onLikeMessageType=$onLikeMessageType, onPostMessageType=$onPostMessageType, onCommentMessageType=$onCommentMessageType)"
		}
	}

	class OnLikeMessageType(val post: LikeMessagePost?) {
		override fun equals(other: Any?): Boolean	 {
			if (this === other) return true
			if (other !is OnLikeMessageType) return false
			if (post != other.post) return false
			return true
		}

		override fun hashCode(): Int	 {
			return post?.hashCode() ?: 0
		}

		override fun toString(): String	 {
			return "OnLikeMessageType(post=$post)"
		}
	}

	/**
	 * Has the same fields as PostMessagePost but is a separate final class. Because equals checks
	 * the class with is, a LikeMessagePost never equals a PostMessagePost holding the same id,
	 * title and hide.
	 */
	class LikeMessagePost(val id: String, val title: String, val hide: Boolean?) {
		override fun equals(other: Any?): Boolean	 {
			if (this === other) return true
			if (other !is LikeMessagePost) return false
			if (id != other.id) return false
			if (title != other.title) return false
			if (hide != other.hide) return false
			return true
		}

		override fun hashCode(): Int	 {
			var i1 = id.hashCode()
			i1 = i1 * 31 + title.hashCode()
			i1 = i1 * 31 + (hide?.hashCode() ?: 0)
			return i1
		}

		override fun toString(): String	 {
			return "Post(id=$id, title=$title, hide=$hide)"
		}
	}

	class OnPostMessageType(val post: PostMessagePost?) {
		override fun equals(other: Any?): Boolean	 {
			if (this === other) return true
			if (other !is OnPostMessageType) return false
			if (post != other.post) return false
			return true
		}

		override fun hashCode(): Int	 {
			return post?.hashCode() ?: 0
		}

		override fun toString(): String	 {
			return "OnPostMessageType(post=$post)"
		}
	}

	class PostMessagePost(val id: String, val title: String, val hide: Boolean?) {
		override fun equals(other: Any?): Boolean	 {
			if (this === other) return true
			if (other !is PostMessagePost) return false
			if (id != other.id) return false
			if (title != other.title) return false
			if (hide != other.hide) return false
			return true
		}

		override fun hashCode(): Int	 {
			var i1 = id.hashCode()
			i1 = i1 * 31 + title.hashCode()
			i1 = i1 * 31 + (hide?.hashCode() ?: 0)
			return i1
		}

		override fun toString(): String	 {
			return "Post1(id=$id, title=$title, hide=$hide)"
		}
	}

	class OnCommentMessageType(val comment: Comment?) {
		override fun equals(other: Any?): Boolean	 {
			if (this === other) return true
			if (other !is OnCommentMessageType) return false
			if (comment != other.comment) return false
			return true
		}

		override fun hashCode(): Int	 {
			return comment?.hashCode() ?: 0
		}

		override fun toString(): String	 {
			return "OnCommentMessageType(comment=$comment)"
		}
	}

	/**
	 * post_id in the document maps to postId. As the only field, it makes equality and hash those
	 * of the string.
	 */
	class Comment(val postId: String) {
		override fun equals(other: Any?): Boolean	 {
			if (this === other) return true
			if (other !is Comment) return false
			if (postId != other.postId) return false
			return true
		}

		override fun hashCode(): Int	 {
			return postId.hashCode()
		}

		override fun toString(): String	 {
			return "Comment(post_id=$postId)"
		}
	}

	/**
	 * Builds a root field named "data" typed as the Query object, with no selections listed here.
	 * Reading the selections is left to adapter().
	 */
	override fun rootField(): CompiledField =
		CompiledField.Builder("data", ObjectType.Builder("Query").build()).build()

	override fun name(): String {
		return "GetMessages"
	}

	/**
	 * Delegates to the companion so the text can also be read without a query instance.
	 */
	override fun document(): String {
		return Companion.document()
	}

	/**
	 * obj() wraps the response adapter so that it reads and writes a whole JSON object for Data.
	 */
	override fun adapter(): Adapter<Data> = GetMessagesResponseAdapter.obj()

	override fun id(): String	 {
		return "2ec960fa0b59b853ce480f1f29aca765cba31002166a7d64d345c00c758674b0"
	}

	/**
	 * Depends only on the two variables. For first = 10 and after = "a", the hash is 10 * 31 + 97
	 * = 407.
	 */
	override fun hashCode(): Int	 {
		var i1 = first
		i1 = i1 * 31 + after.hashCode()
		return i1
	}

	/**
	 * Two queries with the same first and after are equal, whatever instances they are.
	 */
	override fun equals(other: Any?): Boolean	 {
		if (this === other) return true
		if (other !is GetMessagesQuery) return false
		if (first != other.first) return false
		if (after != other.after) return false
		return true
	}

	/**
	 * Passes the whole query to the adapter. The document declares $first and $after non-null, so
	 * the written variables must supply both.
	 */
	override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
		PageInputAdapter.toJson(writer, customScalarAdapters, this)
	}	

	override fun toString(): String	 {
		return "GetMessagesQuery(first=$first, after=$after)"
	}
	companion object {
		// GraphQL document sent for this operation
		 fun document(): String	 {
			// ${'$'} puts a literal dollar sign into the string, so $first and $after stay GraphQL
			// variables instead of becoming Kotlin string templates.
			return "query GetMessages(${'$'}first: Int!, ${'$'}after: String!) { get_messages(first: ${'$'}first, after: ${'$'}after) { edges { cursor node { __typename id type ... on LikeMessageType { post { id title hide } } ... on PostMessageType { post { id title hide } } ... on CommentMessageType { comment { post_id } } } } } }"
		}
	}
}
