/*
 * One widget entry holding its title, subtitle, image URL and deep link.
 */
package app.widget2

data class AppWidgetItem(
  val title: String,
  val subtitle: String,
  val imageUrl: String,
  val deepLink: String,
)
