/*
 * Reads and writes the GetBoard data of GetMyBoardQuery. Its one field, my_posts, goes to
 * MyPostsConnectionAdapter, which in turn uses PageEdgeAdapter.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.json.JsonWriter
import money.com.invoicemanager.GetMyBoardQuery.GetBoard
import money.com.invoicemanager.GetMyBoardQuery.MyPosts

object MyPostsDataAdapter : Adapter<GetBoard> {
  val RESPONSE_NAMES: List<String> = listOf(
    "my_posts",
  )

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetBoard {
    var myPosts: MyPosts? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // obj wraps MyPostsConnectionAdapter, whose fromJson expects to be inside the object
        // already, with the begin and end of that object; nullable lets my_posts be JSON null.
        0 -> myPosts = MyPostsConnectionAdapter.obj(
            false).nullable().fromJson(reader, customScalarAdapters)

        else -> break
      }
    }

    return GetBoard(
      myPosts = myPosts
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetBoard) {
    writer.name("my_posts")
    MyPostsConnectionAdapter.obj(false).nullable().toJson(writer,
        customScalarAdapters, value.myPosts)
  }
}
