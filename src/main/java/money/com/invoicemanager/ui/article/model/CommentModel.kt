package money.com.invoicemanager.ui.article.model

import android.os.Parcel
import android.os.Parcelable

/**
 * One comment (or reply) as the article and comment screens show it; the author fields are named
 * like ArticleModel's. commentCommentCount is the number of replies under the comment. Dialogs get
 * it through their arguments, hence Parcelable.
 */
data class CommentModel(
    val commentId: String,
    val cursor: String,
    val message: String,
    val createAt: Long,
    val likeCount: Int,
    val liked: Boolean,
    val fromId: String,
    val fromNickName: String,
    val fromProfilePic: String,
    val commentCommentCount: Int = 0
) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(commentId)
        dest.writeString(cursor)
        dest.writeString(message)
        dest.writeLong(createAt)
        dest.writeInt(likeCount)
        dest.writeInt(if (liked) 1 else 0)
        dest.writeString(fromId)
        dest.writeString(fromNickName)
        dest.writeString(fromProfilePic)
        dest.writeInt(commentCommentCount)
    }

    companion object CREATOR : Parcelable.Creator<CommentModel> {
        override fun createFromParcel(parcel: Parcel) = CommentModel(
            parcel.readString()!!, parcel.readString()!!, parcel.readString()!!, parcel.readLong(),
            parcel.readInt(), parcel.readInt() == 1, parcel.readString()!!, parcel.readString()!!,
            parcel.readString()!!, parcel.readInt()
        )

        override fun newArray(size: Int): Array<CommentModel?> = arrayOfNulls(size)
    }
}
