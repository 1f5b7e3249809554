/*
 * Renders the small home-screen widget showing the current month's invoice total. On each update
 * it reads the stored member id: when one exists it sums the month's invoice amounts from the
 * application's model and shows them with thousands separators, otherwise it clears the amount
 * text. In both branches the body and the sync button get separate pending intents that open
 * SplashActivity with different boolean extras. onEnabled logs an analytics event tagged by
 * whether a member id was found.
 */
package money.com.invoicemanager.ui.widget

import amount.AmountConverter
import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.RemoteViews
import java.text.DecimalFormat
import money.com.invoicemanager.MyApplication
import money.com.invoicemanager.R
import money.com.invoicemanager.activity.SplashActivity
import money.com.invoicemanager.bean.Item
import money.com.invoicemanager.helper.AnalysisLogHelper
import money.com.invoicemanager.helper.MemberHelper
import money.com.invoicemanager.utils.DateUtils

class AnalysisSmallWidget : AppWidgetProvider() {
    /**
     * Written by each onUpdate and onEnabled call before it is read, so no method relies on a
     * value left by an earlier call.
     */
    private var hasMember = false
    override fun onUpdate(
        context: Context,
        appWidgetManager: AppWidgetManager,
        appWidgetIds: IntArray
    ) {
        val memberId = MemberHelper.getUserId(context)
        hasMember = memberId.isNotEmpty()
        if (hasMember) {
            for (appWidgetId in appWidgetIds) {
                val itemInvoices: MutableList<Item> = ArrayList()
                val period = DateUtils.getCurrentMonthString()
                val application = context.applicationContext as MyApplication
                val model = application.model
                // Queries the model by the month string from DateUtils.getCurrentMonthString, and
                // runs this query once per widget id.
                val items = model.findInvoicesByMonth(period)
                itemInvoices.addAll(items)
                var sum = 0
                for (item in itemInvoices) {
                    // Money is stored as text, so a value that does not parse as a number counts
                    // as 0.0 instead of throwing and aborting the whole total.
                    sum += AmountConverter.toAmount(item.money.toDoubleOrNull() ?: 0.0)
                }
                val views =
                    RemoteViews(context.packageName, R.layout.widget_analysis_small)
                // With the "#,###" pattern, a sum of 1234567 shows as "$ 1,234,567" in a locale
                // that uses commas for grouping.
                views.setTextViewText(
                    R.id.widget_analysis_small_t_v_money,
                    "$ " + DecimalFormat("#,###").format(sum)
                )
                views.setOnClickPendingIntent(R.id.widget_analysis_small_l_l, getAnalysisPendingIntent(context))
                views.setOnClickPendingIntent(
                    R.id.widget_analysis_small_btn_synchronize,
                    getHomePendingIntent(context)
                )
                // updateAppWidget replaces the whole view for this id, which is why each branch
                // sets both click intents again.
                appWidgetManager.updateAppWidget(appWidgetId, views)
            }
        } else {
            for (appWidgetId in appWidgetIds) {
                val views =
                    RemoteViews(context.packageName, R.layout.widget_analysis_small)
                // Blank text hides any total left from an earlier update while a member id was
                // present.
                views.setTextViewText(R.id.widget_analysis_small_t_v_money, "")
                views.setOnClickPendingIntent(R.id.widget_analysis_small_l_l, getAnalysisPendingIntent(context))
                views.setOnClickPendingIntent(
                    R.id.widget_analysis_small_btn_synchronize,
                    getHomePendingIntent(context)
                )
                appWidgetManager.updateAppWidget(appWidgetId, views)
            }
        }
    }

    override fun onEnabled(context: Context) {
        // Reads the stored member id here, since onUpdate may not have run on this instance.
        // An empty id logs "noebarcode".
        hasMember = MemberHelper.getUserId(context).isNotEmpty()
        val fromValue = if (hasMember) {
            "ebarcode"
        } else {
            "noebarcode"
        }
        AnalysisLogHelper.logEventWithParam("widget_add_analysis_small", "from", fromValue)
    }

    override fun onDisabled(context: Context) {
    }

    /**
     * Request code 5 here and 4 in getHomePendingIntent keep the two PendingIntents distinct.
     * Intents that differ only in extras match, so a shared code with FLAG_UPDATE_CURRENT would
     * overwrite one intent's extra with the other's.
     */
    fun getAnalysisPendingIntent(context: Context): PendingIntent {
        val intent: Intent = Intent(context, SplashActivity::class.java)
        val bundle: Bundle = Bundle()
        // Marks this launch as coming from the widget body, so SplashActivity receives this flag,
        // not the sync button's flag.
        bundle.putBoolean(
            "GO_TO_ANALYSIS_ACTIVITY_FROM_ANALYSIS_SMALL_WIDGET",
            true
        )
        intent.putExtras(bundle)
        return PendingIntent.getActivity(
            context,
            5,
            intent,
            (PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
        )
    }

    fun getHomePendingIntent(context: Context): PendingIntent {
        val intent = Intent(context, SplashActivity::class.java)
        val bundle = Bundle()
        // Marks this launch as coming from the sync button. The extra key differs from the one in
        // getAnalysisPendingIntent.
        bundle.putBoolean("Go to Homepage From Analysis Small Widget", true)
        intent.putExtras(bundle)
        return PendingIntent.getActivity(
            context,
            4,
            intent,
            (PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
        )
    }

    companion object
}
