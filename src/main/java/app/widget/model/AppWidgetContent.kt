/*
 * Serializable widget item holding display text, an image source and a deep link; two fields use
 * snake_case JSON keys.
 */
package app.widget.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("money.com.invoicemanager.feature.widget.data.datasource.model.AppWidgetContent")
data class AppWidgetContent(
    val title: String,
    val subtitle: String,
    @SerialName("img_src") val imgSrc: String,
    @SerialName("deep_link") val deepLink: String,
)
