/*
 * Renders a home-screen widget that shows the signed-in user's phone barcode in one of three
 * layouts: a sign-in prompt, a plain CODE_39 barcode with a light-bulb toggle, or a barcode drawn
 * over an animal-shaped background. onUpdate reads the stored user id, the "isLit" flag and the
 * shape type code from shared preferences, then fetches the barcode string from CarrierSingleton.
 * It builds RemoteViews and pushes them to every placed instance of this provider. Taps on the
 * widget open SplashActivity with an extra naming the widget's state, while the bulb area starts
 * BrightnessService. onEnabled and onDisabled only log analytics events.
 */
package money.com.invoicemanager.provider

import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.RemoteViews

import com.google.zxing.BarcodeFormat

import prefs.AppPreferences
import compat.ColorHelper

import money.com.invoicemanager.R
import money.com.invoicemanager.activity.SplashActivity
import money.com.invoicemanager.helper.AnalysisLogHelper
import money.com.invoicemanager.helper.AnalyticsHelper
import money.com.invoicemanager.helper.MemberHelper
import money.com.invoicemanager.service.BrightnessService
import money.com.invoicemanager.ui.shape.model.BarcodeShapeType
import money.com.invoicemanager.utils.AppUtils
import money.com.invoicemanager.utils.BarcodeUtils

import app.invoice.CarrierSingleton

class MyWidgetProvider : AppWidgetProvider() {

    companion object

    /**
     * Set from the stored user id on each onUpdate and onEnabled call, where an empty id counts as
     * signed out. Only the receiver instance that made the call sees the value.
     */
    var loggedIn = false
        private set

    /**
     * Copy of the "isLit" boolean preference, false when absent, taken at each onUpdate. It
     * chooses between the bulb_on and bulb_off images.
     */
    var lit = false
        private set

    /**
     * Draws every instance that getAppWidgetIds returns for this provider, not just the ids passed
     * in; the passed ids are only forwarded as extras on the tap intents. Signed-out users get the
     * prompt layout and the method returns early. Otherwise the stored shape type code picks the
     * plain or the animal layout.
     */
    override fun onUpdate(context: Context, appWidgetManager: AppWidgetManager, appWidgetIds: IntArray) {
        val watchWidget = ComponentName(context, MyWidgetProvider::class.java)

        loggedIn = MemberHelper.getUserId(context).isNotEmpty()

        lit = AppUtils.getBooleanPref(context, "isLit", false)

        if (!loggedIn) {
            // Prompt layout: the barcode, bulb and info sub-views are hidden, the info line shows
            // the app name, and the default container is shown with a fixed prompt text.
            for (widgetId in appWidgetManager.getAppWidgetIds(watchWidget)) {
                val views = RemoteViews(context.packageName, R.layout.widget_layout)
                views.setTextViewText(
                    R.id.widget_barcode_old_t_v_default,
                    "若尚未登入，\n將無法顯示手機條碼"
                )
                views.setInt(R.id.widget_barcode_old_i_v_barcode, "setVisibility", View.INVISIBLE)
                views.setInt(R.id.widget_barcode_old_i_v_bulb, "setVisibility", View.INVISIBLE)
                views.setCharSequence(
                    R.id.widget_barcode_old_t_v_barcode_info,
                    "setText",
                    context.getString(R.string.app_name)
                )
                views.setInt(R.id.widget_barcode_old_t_v_barcode_info_spacer, "setVisibility", View.GONE)
                views.setInt(R.id.widget_barcode_old_t_v_barcode_info_text, "setVisibility", View.GONE)
                views.setInt(R.id.widget_barcode_old_r_l_default, "setVisibility", View.VISIBLE)
                views.setViewVisibility(R.id.widget_barcode_new_l_l_animal, View.INVISIBLE)
                val clickIntent = Intent(context, SplashActivity::class.java)
                val bundle = Bundle()
                // This action keeps this intent apart from the E_BARCODE intent below, which has
                // no action, so the two request-code-0 PendingIntents stay distinct. Extras do not
                // count when PendingIntents are matched, and FLAG_UPDATE_CURRENT rewrites the
                // extras of a match.
                clickIntent.action = "android.appwidget.action.APPWIDGET_UPDATE"
                clickIntent.putExtra("appWidgetIds", appWidgetIds)
                clickIntent.putExtras(bundle)
                clickIntent.putExtra("START_WITH_WIDGET_AND_BINDING", "NO_E_BARCODE")
                val clickPendingIntent = PendingIntent.getActivity(
                    context,
                    0,
                    clickIntent,
                    PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
                )
                views.setOnClickPendingIntent(R.id.widget_barcode_old_r_l_default, clickPendingIntent)
                // Clears any tap action on the bulb area, so a signed-out widget offers no way to
                // start BrightnessService.
                views.setOnClickPendingIntent(R.id.widget_barcode_old_r_l_widget_lit, null)
                appWidgetManager.updateAppWidget(widgetId, views)
            }
            return
        }

        // The preferences file is named by the AppPreferences class's simple name. A missing
        // "barcode_shape_type_code" key reads as 0.
        val masterSharedPreferences = context.getSharedPreferences(AppPreferences::class.java.simpleName, Context.MODE_PRIVATE)

        if (masterSharedPreferences.getInt("barcode_shape_type_code", 0) == BarcodeShapeType.DEFAULT.typeCode) {
            // The bitmap is built once, before the loop, and shared by all widget instances.
            val barcode = CarrierSingleton.getInstance().barcode

            var barcodeBitmap: Bitmap? = null
            try {
                // The stored screen width picks the bitmap width. A width of 720 or less,
                // including a missing value read as 0, gives a 1600x250 bitmap, while a width of
                // 1080 gives 900x250.
                val width = AppUtils.getIntPref(context, "PHONE_SCREEN_WIDTH", 0)
                barcodeBitmap = if (width <= 720) {
                    BarcodeUtils.encodeBarcodeWithMargin(barcode, BarcodeFormat.CODE_39, 1600, 250, true)
                } else {
                    BarcodeUtils.encodeBarcodeWithMargin(barcode, BarcodeFormat.CODE_39, 900, 250, true)
                }
            } catch (e: Exception) {
                // An encoding failure leaves barcodeBitmap null. The loop still draws each
                // instance with the prompt text cleared and the bulb image set, but it leaves the
                // barcode sub-views at their layout visibility.
                e.printStackTrace()
            }
            for (widgetId in appWidgetManager.getAppWidgetIds(watchWidget)) {
                val views = RemoteViews(context.packageName, R.layout.widget_layout)
                views.setViewVisibility(R.id.widget_barcode_old_r_l_default, View.VISIBLE)
                views.setViewVisibility(R.id.widget_barcode_new_l_l_animal, View.INVISIBLE)
                views.setTextViewText(R.id.widget_barcode_old_t_v_default, "")
                // The barcode views are shown and filled only when a bitmap exists. The info text
                // shows the raw barcode string.
                if (barcodeBitmap != null) {
                    views.setInt(R.id.widget_barcode_old_i_v_barcode, "setVisibility", View.VISIBLE)
                    views.setInt(R.id.widget_barcode_old_t_v_barcode_info, "setVisibility", View.VISIBLE)
                    views.setInt(R.id.widget_barcode_old_t_v_barcode_info_spacer, "setVisibility", View.VISIBLE)
                    views.setInt(R.id.widget_barcode_old_t_v_barcode_info_text, "setVisibility", View.VISIBLE)
                    views.setInt(R.id.widget_barcode_old_i_v_bulb, "setVisibility", View.VISIBLE)
                    views.setBitmap(R.id.widget_barcode_old_i_v_barcode, "setImageBitmap", barcodeBitmap)
                    views.setCharSequence(R.id.widget_barcode_old_t_v_barcode_info_text, "setText", barcode)
                }
                // The bulb image is set even when no bitmap was built, so it always follows the
                // lit flag.
                views.setInt(
                    R.id.widget_barcode_old_i_v_bulb,
                    "setImageResource",
                    if (lit) R.drawable.bulb_on else R.drawable.bulb_off
                )
                val clickIntent = Intent(context, SplashActivity::class.java)
                val bundle = Bundle()
                clickIntent.putExtra("appWidgetIds", appWidgetIds)
                clickIntent.putExtras(bundle)
                // E_BARCODE tells SplashActivity that the widget was showing a barcode. Because
                // the intent is identical for each instance, all plain-layout instances share one
                // PendingIntent.
                clickIntent.putExtra("START_WITH_WIDGET_AND_BINDING", "E_BARCODE")
                val clickPendingIntent = PendingIntent.getActivity(
                    context,
                    0,
                    clickIntent,
                    PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
                )
                // Tapping the bulb area starts BrightnessService with ACTION_CLICK set to true and
                // the widget ids attached.
                val lightIntent = Intent(context, BrightnessService::class.java)
                lightIntent.putExtra("ACTION_CLICK", true)
                lightIntent.action = "android.appwidget.action.APPWIDGET_UPDATE"
                lightIntent.putExtra("appWidgetIds", appWidgetIds)
                // From Android O on, background apps cannot freely start services, so a
                // foreground-service PendingIntent is used there. A service started that way must
                // call startForeground soon after it starts.
                val lightPendingIntent = if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                    PendingIntent.getService(
                        context,
                        0,
                        lightIntent,
                        PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
                    )
                } else {
                    PendingIntent.getForegroundService(
                        context,
                        0,
                        lightIntent,
                        PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
                    )
                }
                views.setOnClickPendingIntent(R.id.widget_barcode_old_r_l_widget_lit, lightPendingIntent)
                views.setOnClickPendingIntent(R.id.widget_barcode_old_r_l_default, clickPendingIntent)
                appWidgetManager.updateAppWidget(widgetId, views)
            }
        } else {
            // Animal layout: the default container is hidden and the animal container is shown.
            val barcode = CarrierSingleton.getInstance().barcode
            // Declared outside the loop, so it stays null for every instance when the code matches
            // none of the listed shapes.
            var barcodeBitmap: Bitmap? = null
            for (widgetId in appWidgetManager.getAppWidgetIds(watchWidget)) {
                val views = RemoteViews(context.packageName, R.layout.widget_layout)
                views.setViewVisibility(R.id.widget_barcode_old_r_l_default, View.INVISIBLE)
                views.setViewVisibility(R.id.widget_barcode_new_l_l_animal, View.VISIBLE)
                // Re-read for each instance. Each listed shape renders a 1300x250 bitmap on its
                // own background color and sets the matching background drawable. For example, the
                // PIG code puts barcode_bg_pig_color behind the bars and barcode_bg_pig as the
                // image.
                val shapeTypeCode = masterSharedPreferences.getInt("barcode_shape_type_code", 0)
                if (shapeTypeCode != BarcodeShapeType.DEFAULT.typeCode) {
                    if (shapeTypeCode == BarcodeShapeType.PIG.typeCode) {
                        barcodeBitmap = BarcodeUtils.renderBarcode(
                            barcode,
                            BarcodeFormat.CODE_39,
                            1300,
                            250,
                            ColorHelper.getColor(context, R.color.barcode_bg_pig_color)
                        )
                        views.setImageViewResource(
                            R.id.widget_barcode_new_i_v_barcode_bg,
                            R.drawable.barcode_bg_pig
                        )
                    } else if (shapeTypeCode == BarcodeShapeType.COW.typeCode) {
                        barcodeBitmap = BarcodeUtils.renderBarcode(
                            barcode,
                            BarcodeFormat.CODE_39,
                            1300,
                            250,
                            ColorHelper.getColor(context, R.color.barcode_bg_cow_color)
                        )
                        views.setImageViewResource(
                            R.id.widget_barcode_new_i_v_barcode_bg,
                            R.drawable.barcode_bg_cow
                        )
                    } else if (shapeTypeCode == BarcodeShapeType.SHEEP.typeCode) {
                        barcodeBitmap = BarcodeUtils.renderBarcode(
                            barcode,
                            BarcodeFormat.CODE_39,
                            1300,
                            250,
                            ColorHelper.getColor(context, R.color.barcode_bg_sheep_color)
                        )
                        views.setImageViewResource(
                            R.id.widget_barcode_new_i_v_barcode_bg,
                            R.drawable.barcode_bg_sheep
                        )
                    } else if (shapeTypeCode == BarcodeShapeType.HIPPO.typeCode) {
                        barcodeBitmap = BarcodeUtils.renderBarcode(
                            barcode,
                            BarcodeFormat.CODE_39,
                            1300,
                            250,
                            ColorHelper.getColor(context, R.color.barcode_bg_hippo_color)
                        )
                        views.setImageViewResource(
                            R.id.widget_barcode_new_i_v_barcode_bg,
                            R.drawable.barcode_bg_hippo
                        )
                    } else if (shapeTypeCode == BarcodeShapeType.KOALA.typeCode) {
                        barcodeBitmap = BarcodeUtils.renderBarcode(
                            barcode,
                            BarcodeFormat.CODE_39,
                            1300,
                            250,
                            ColorHelper.getColor(context, R.color.barcode_bg_koala_color)
                        )
                        views.setImageViewResource(
                            R.id.widget_barcode_new_i_v_barcode_bg,
                            R.drawable.barcode_bg_koala
                        )
                    } else if (shapeTypeCode == BarcodeShapeType.DOG.typeCode) {
                        barcodeBitmap = BarcodeUtils.renderBarcode(
                            barcode,
                            BarcodeFormat.CODE_39,
                            1300,
                            250,
                            ColorHelper.getColor(context, R.color.barcode_bg_dog_color)
                        )
                        views.setImageViewResource(
                            R.id.widget_barcode_new_i_v_barcode_bg,
                            R.drawable.barcode_bg_dog
                        )
                    }
                }
                // The caption is the app name, a space and then the barcode string, drawn in
                // black_1c1c1c. With no bitmap, the caption and image keep their layout defaults.
                if (barcodeBitmap != null) {
                    views.setImageViewBitmap(R.id.widget_barcode_new_i_v_barcode, barcodeBitmap)
                    views.setTextViewText(
                        R.id.widget_barcode_new_t_v_barcode,
                        context.getString(R.string.app_name) + " " + barcode
                    )
                    views.setTextColor(
                        R.id.widget_barcode_new_t_v_barcode,
                        ColorHelper.getColor(context, R.color.black_1c1c1c)
                    )
                }
                // Request code 8 keeps this bare splash intent apart from the code-0 intents used
                // by the other branches and from the spending widgets' codes 1-7.
                views.setOnClickPendingIntent(
                    R.id.widget_barcode_new_l_l_animal,
                    PendingIntent.getActivity(
                        context,
                        8,
                        Intent(context, SplashActivity::class.java),
                        PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
                    )
                )
                appWidgetManager.updateAppWidget(widgetId, views)
            }
        }
    }

    /**
     * The platform calls this when the first instance of the widget is placed. The signed-in
     * state is read from the stored user id at that moment.
     */
    override fun onEnabled(context: Context) {
        super.onEnabled(context)
        AnalyticsHelper.logEvent(context, "建立Widget")
        loggedIn = MemberHelper.getUserId(context).isNotEmpty()
        // The "from" parameter is "ebarcode" when a user id is stored and "noebarcode" otherwise.
        AnalysisLogHelper.logEventWithParam("WGT_ebarcode_added", "from", if (loggedIn) "ebarcode" else "noebarcode")
    }

    /**
     * The platform calls this when the last instance of this widget is removed. It only logs an
     * event.
     */
    override fun onDisabled(context: Context) {
        super.onDisabled(context)
        AnalyticsHelper.logEvent(context, "移除Widget")
    }

    /**
     * The platform calls this when an instance's size options change. The four values are size
     * bounds in dp read from the options bundle, and a missing key reads as 0. The widget is not
     * redrawn here.
     */
    override fun onAppWidgetOptionsChanged(context: Context, appWidgetManager: AppWidgetManager, appWidgetId: Int, newOptions: Bundle) {
        val minWidthDp = newOptions.getInt(AppWidgetManager.OPTION_APPWIDGET_MIN_WIDTH)
        val maxWidthDp = newOptions.getInt(AppWidgetManager.OPTION_APPWIDGET_MAX_WIDTH)
        val minHeightDp = newOptions.getInt(AppWidgetManager.OPTION_APPWIDGET_MIN_HEIGHT)
        val maxHeightDp = newOptions.getInt(AppWidgetManager.OPTION_APPWIDGET_MAX_HEIGHT)
    }

}
