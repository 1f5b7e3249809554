/*
 * Supplies the small BarcodeBannerWidget to the shared receiver. When the first small widget is
 * added, it logs WGT_SMALLnewsflash_added with "from" set to "ebarcode" if a non-blank barcode is
 * stored, otherwise "noebarcode".
 */
package money.com.invoicemanager.feature.widget.presentation

import android.content.Context
import androidx.glance.appwidget.GlanceAppWidget
import money.com.invoicemanager.feature.widget.trackEvent

/**
 * Receive Widget lifecycle event, setup the small [BarcodeBannerWidget] follow the lifecycle environment.
 */
class BarcodeBannerWidgetReceiverSmall : BarcodeBannerWidgetReceiver() {
  override val glanceAppWidget: GlanceAppWidget
    get() = widget

  /**
   * Built once per receiver instance, so the getter always returns the same widget.
   */
  private val widget: GlanceAppWidget = BarcodeBannerWidget.Small()

  override fun onEnabled(context: Context?) {
    super.onEnabled(context)

    if (context == null) {
      return
    }

    val from = if (hasBarcode(context)) "ebarcode" else "noebarcode"
    analytics.trackEvent(
      "WGT_SMALLnewsflash_added",
      mapOf("from" to from)
    )
  }
}
