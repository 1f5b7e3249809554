/*
 * Pairs a value with its creation time; createdAt uses a custom serializer so both can be stored
 * and read back.
 */
package money.com.invoicemanager.feature.widget.data

import androidx.annotation.Keep
import java.time.ZonedDateTime
import kotlinx.serialization.Serializable
import money.com.invoicemanager.core.data.serializer.ZonedDateTimeSerializer

@Keep
@Serializable
data class Record<out T : Any>(
    val data: T,

    @Serializable(with = ZonedDateTimeSerializer::class)
    val createdAt: ZonedDateTime
)
