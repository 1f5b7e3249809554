/*
 * Represents an invoice campaign with an id, parent nickname, time window and link, and writes
 * itself to Android Parcels by hand.
 */
package money.com.invoicemanager.core.data.model.cylario

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import daterange.DateRange
import daterange.rangeTo
import java.time.ZonedDateTime
import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
data class InvoiceCampaign(
    val id: Int,
    val parentNickName: String,
    val start: ZonedDateTime,
    val endInclusive: ZonedDateTime,
    val link:String
) : Parcelable {
    /**
     * Built anew on each access; as a body property it is left out of equals and out of the
     * parcel.
     */
    val timeRange: DateRange<ZonedDateTime> get() = start .. endInclusive

    // What the parcelize compiler plugin would generate; the build has its runtime but not the plugin.
    override fun describeContents(): Int = 0

    /**
     * Field order here must match createFromParcel, since Parcel values are read back by position;
     * ZonedDateTime goes through Java serialization.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(id)
        dest.writeString(parentNickName)
        dest.writeSerializable(start)
        dest.writeSerializable(endInclusive)
        dest.writeString(link)
    }

    companion object CREATOR : Parcelable.Creator<InvoiceCampaign> {
        /**
         * The !! and casts throw if the parcel was not written by writeToParcel.
         */
        override fun createFromParcel(source: Parcel) = InvoiceCampaign(
            source.readInt(),
            source.readString()!!,
            source.readSerializable() as ZonedDateTime,
            source.readSerializable() as ZonedDateTime,
            source.readString()!!,
        )

        override fun newArray(size: Int) = arrayOfNulls<InvoiceCampaign>(size)
    }
}
