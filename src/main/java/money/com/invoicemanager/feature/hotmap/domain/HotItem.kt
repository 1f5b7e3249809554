/*
 * Holds one hot-map item as a Parcelable, so it can be passed between Android components.
 * writeToParcel and CREATOR.createFromParcel must handle the fields in the same order. The
 * nullable tag is preceded by a 0/1 presence marker and then delegates to HotItemTag's own
 * parceling. getDisplayName picks the seller name to show, and PRICE_FORMAT is a shared price
 * formatter.
 */
package money.com.invoicemanager.feature.hotmap.domain

import android.os.Parcel
import android.os.Parcelable
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale
import money.com.invoicemanager.feature.hotmap.domain.model.HotItemTag

data class HotItem(
    val name: String,
    val iconUrl: String,
    val sellerParentNickname: String?,
    val sellerNickname: String?,
    val sellerName: String,
    val sellerAddress: String?,
    val sellerBan: String,
    val sellCount: Int,
    val price: Int,
    val distanceInMeter: Double,
    val longitude: Double,
    val latitude: Double,
    val hasCylaRio: Boolean,
    val tag: HotItemTag?
) : Parcelable {
    /** Items of shops with a bonus campaign are shown first. */
    val isPinned: Boolean
        get() = hasCylaRio

    // Prefers the parent nickname, then the nickname, then the seller name
    fun getDisplayName(): String {
        // Blank strings are skipped like null. For example, a parent nickname of "  " with a
        // nickname of "A" gives "A".
        return sellerParentNickname?.takeIf(String::isNotBlank)
            ?: sellerNickname?.takeIf(String::isNotBlank)
            ?: sellerName
    }

    /**
     * Zero declares that the parcel holds no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * This write order is the parcel layout. A new field must be added at the same position in
     * createFromParcel, or every later read is shifted.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(name)
        out.writeString(iconUrl)
        // The nullable fields may be written as null, and they are read back as null.
        out.writeString(sellerParentNickname)
        out.writeString(sellerNickname)
        out.writeString(sellerName)
        out.writeString(sellerAddress)
        out.writeString(sellerBan)
        out.writeInt(sellCount)
        out.writeInt(price)
        out.writeDouble(distanceInMeter)
        out.writeDouble(longitude)
        out.writeDouble(latitude)
        // The Boolean is stored as 1 or 0 and is read back as true for any non-zero value.
        out.writeInt(if (hasCylaRio) 1 else 0)
        val tagVal = tag
        // If the marker is 0, nothing follows; if it is 1, the tag's fields follow and
        // HotItemTag.CREATOR reads them.
        if (tagVal == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            tagVal.writeToParcel(out, flags)
        }
    }

    companion object {
        @JvmField
        val CREATOR = object: Parcelable.Creator<HotItem> {
            override fun createFromParcel(parcel: Parcel): HotItem {
                return HotItem(
                    name = parcel.readString()!!,
                    iconUrl = parcel.readString()!!,
                    sellerParentNickname = parcel.readString(),
                    sellerNickname = parcel.readString(),
                    sellerName = parcel.readString()!!,
                    sellerAddress = parcel.readString(),
                    sellerBan = parcel.readString()!!,
                    sellCount = parcel.readInt(),
                    price = parcel.readInt(),
                    distanceInMeter = parcel.readDouble(),
                    longitude = parcel.readDouble(),
                    latitude = parcel.readDouble(),
                    hasCylaRio = parcel.readInt() != 0,
                    tag = if (parcel.readInt() == 0) null else HotItemTag.CREATOR.createFromParcel(parcel)
                )
            }

            override fun newArray(size: Int): Array<HotItem?> {
                return arrayOfNulls(size)
            }
        }
        /**
         * Commas group thousands and at most one decimal digit is kept, using US symbols on any
         * device locale: 12345.67 becomes "12,345.7" and 5 becomes "5".
         */
        val PRICE_FORMAT = DecimalFormat("#,##0.#", DecimalFormatSymbols(Locale.US))
    }
}
