package money.com.invoicemanager.core.data.model.cylario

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
     * The range is rebuilt on every access, and the endInclusive instant belongs to it.
     */
    val timeRange: DateRange<ZonedDateTime> get() = start .. endInclusive
}
