/*
 * Holds one forum article, with its author and links, and makes it Parcelable by hand so it can be
 * put into a Bundle or Intent. writeToParcel writes the fourteen fields in constructor order, and
 * ArticleModelCreator reads them back in that same order. Any field that is added, removed or
 * moved must change on both sides together.
 */
package money.com.invoicemanager.ui.forum.model

import android.os.Parcel
import android.os.Parcelable

data class ArticleModel(
    val cursor: String,
    val id: String,
    val title: String,
    val content: String,
    val createAt: Long,
    val likeCount: Int,
    val commentCount: Int,
    val liked: Boolean,
    val myPost: Boolean,
    val hide: Boolean,
    val fromId: String,
    val fromNickName: String,
    val fromProfilePic: String,
    val linkList: List<String>
) : Parcelable {
    override fun describeContents() = 0
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(cursor)
        dest.writeString(id)
        dest.writeString(title)
        dest.writeString(content)
        dest.writeLong(createAt)
        dest.writeInt(likeCount)
        dest.writeInt(commentCount)
        // Booleans are written as ints, 1 for true and 0 for false, and the creator reads any
        // nonzero value back as true.
        dest.writeInt(if (liked) 1 else 0)
        dest.writeInt(if (myPost) 1 else 0)
        dest.writeInt(if (hide) 1 else 0)
        dest.writeString(fromId)
        dest.writeString(fromNickName)
        dest.writeString(fromProfilePic)
        dest.writeStringList(linkList)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ArticleModel> = ArticleModelCreator()
    }

    class ArticleModelCreator : Parcelable.Creator<ArticleModel> {
        override fun createFromParcel(source: Parcel) = ArticleModel(
            source.readString()!!,
            source.readString()!!,
            source.readString()!!,
            source.readString()!!,
            source.readLong(),
            source.readInt(),
            source.readInt(),
            source.readInt() != 0,
            source.readInt() != 0,
            source.readInt() != 0,
            source.readString()!!,
            source.readString()!!,
            source.readString()!!,
            source.createStringArrayList()!!
        )

        override fun newArray(size: Int) = arrayOfNulls<ArticleModel>(size)
    }
}
