/*
 * Models one decoded API entry, mapping JSON keys prod_name and price to a name and price.
 */
package money.com.invoicemanager.feature.hotmap.data.datasource.api.model

import androidx.annotation.Keep
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Keep stops code shrinking from removing or renaming this serialized class.
 */
@Serializable
@Keep
data class TopNRsp(
    @SerialName("prod_name") val prodName: String,
    @SerialName("price") val price: Double,
)
