/*
 * Top-level widget payload with an optional code and message plus a required list of per-type
 * widget entries.
 */
package app.widget.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("money.com.invoicemanager.feature.widget.data.datasource.model.AppWidgetResponse")
data class AppWidgetResponse(
    val code: Int?,
    val msg: String?,
    val data: List<AppWidgetRsp>,
)
