/*
 * Holds a user's profile fields and implements Parcelable by hand so they can travel in bundles
 * and intents.
 */
package money.com.invoicemanager.ui.my.model

import android.os.Parcel
import android.os.Parcelable

data class UserInfo(
    val nickName: String,
    val email: String,
    val headImagePath: String,
    val memberPk: Int
) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        // Writes must stay in the same order as the reads in createFromParcel: three strings, then
        // the int.
        out.writeString(nickName)
        out.writeString(email)
        out.writeString(headImagePath)
        out.writeInt(memberPk)
    }

    companion object CREATOR : Parcelable.Creator<UserInfo> {
        override fun createFromParcel(parcel: Parcel): UserInfo =
            UserInfo(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt()
            )

        override fun newArray(size: Int): Array<UserInfo?> = arrayOfNulls(size)
    }
}
