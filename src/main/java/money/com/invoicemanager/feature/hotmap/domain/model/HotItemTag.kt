/*
 * Carries an item's headline, store type and eating time period through an Android Parcel, writing
 * the three strings in field order and rebuilding them via the companion CREATOR.
 */
package money.com.invoicemanager.feature.hotmap.domain.model

import android.os.Parcel
import android.os.Parcelable

data class HotItemTag(val headline: String?, val storeType: String, val eatTimePeriod: String) : Parcelable {
    override fun describeContents() = 0;

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(headline);
        out.writeString(storeType)
        out.writeString(eatTimePeriod)
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<HotItemTag> = HotItemTagCreator();
    }

    class HotItemTagCreator : Parcelable.Creator<HotItemTag> {
        override fun createFromParcel(parcel: Parcel): HotItemTag {
            // Reads must match the write order, and a null store type or time period in the parcel
            // throws here.
            return HotItemTag(parcel.readString(), parcel.readString()!!, parcel.readString()!!);
        }

        override fun newArray(size: Int): Array<HotItemTag?> {
            return arrayOfNulls(size);
        }
    }
}
