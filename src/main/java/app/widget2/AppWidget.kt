/*
 * Widget model pairing an optionally parsed type with its raw type string and items.
 */
package app.widget2

import money.com.invoicemanager.feature.widget.domain.model.WidgetType

data class AppWidget(
  val type: WidgetType?,
  val rawType: String,
  val content: List<AppWidgetItem>
)
