/*
 * Groups a widget_type string with its list of content items inside AppWidgetResponse.
 */
package app.widget.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("money.com.invoicemanager.feature.widget.data.datasource.model.AppWidgetRsp")
data class AppWidgetRsp(
    @SerialName("widget_type") val widgetType: String,
    val content: List<AppWidgetContent>,
)
