/*
 * A sealed base lets kotlinx.serialization tell product response subtypes such as ProductGpsRsp
 * apart.
 */
package money.com.invoicemanager.feature.hotmap.data.datasource.api.model

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Keep
@Serializable
sealed class ProductRsp
