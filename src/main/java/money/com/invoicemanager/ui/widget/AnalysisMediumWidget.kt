/*
 * Home-screen widget that shows the current month's invoice total and the three sellers with the
 * largest summed amounts, or blank text when no member id is stored. onUpdate reads the member id,
 * loads the month's items from the application model, sums them overall and per seller, ranks the
 * sellers, and pushes one RemoteViews per widget id. Both branches attach the same two tap
 * targets, built by createAnalysisIntent and createHomeIntent. onEnabled only logs whether a
 * member existed when the first widget was added.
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
import seller.SellerAmount

/**
 * Implementation of App Widget functionality.
 */
class AnalysisMediumWidget : AppWidgetProvider() {

    /**
     * Set from MemberHelper at the start of onUpdate and onEnabled, and read only within that same
     * call, so no value carries over between callbacks.
     */
    private var hasMember = false

    /**
     * Builds a tap action that starts SplashActivity with a boolean extra under the analysis key,
     * leaving the destination to whatever reads that key.
     */
    fun createAnalysisIntent(context: Context): PendingIntent {
        val startActivityIntent = Intent(context, SplashActivity::class.java)
        val extrasBundle = Bundle()
        extrasBundle.putBoolean("GO_TO_ANALYSIS_ACTIVITY_FROM_ANALYSIS_MEDIUM_WIDGET", true)
        startActivityIntent.putExtras(extrasBundle)
        // Request code 7 differs from the 6 in createHomeIntent because PendingIntent matching
        // ignores extras. With a shared code, both taps would resolve to one PendingIntent, and
        // FLAG_UPDATE_CURRENT would overwrite its extras.
        return PendingIntent.getActivity(context, 7, startActivityIntent,
            PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT)
    }

    /**
     * Same shape as createAnalysisIntent but under a different extra key; it is attached to the
     * synchronize button.
     */
    fun createHomeIntent(context: Context): PendingIntent {
        val startActivityIntent = Intent(context, SplashActivity::class.java)
        val extrasBundle = Bundle()
        extrasBundle.putBoolean("Go to Homepage From Analysis Medium Widget", true)
        startActivityIntent.putExtras(extrasBundle)
        return PendingIntent.getActivity(context, 6, startActivityIntent,
            PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT)
    }

    override fun onUpdate(context: Context, appWidgetManager: AppWidgetManager, appWidgetIds: IntArray) {
        val memberId = MemberHelper.getUserId(context)
        // An empty user id selects the blank-text branch below.
        hasMember = memberId.isNotEmpty()

        if (hasMember) {
            // There may be multiple widgets active, so update all of them
            for (appWidgetId in appWidgetIds) {
                val items = mutableListOf<Item>()
                val date = DateUtils.getCurrentMonthString()
                val model = (context.applicationContext as MyApplication).model
                // Items for the current month string from DateUtils are copied into a fresh list
                // on each pass of the loop, so every widget id runs its own query.
                items.addAll(model.findInvoicesByMonth(date))

                //---------------------------------
                // 本月發票總金額
                var totalAmount = 0
                for (i in items.indices) {
                    totalAmount += AmountConverter.toAmount(items[i].money.toDoubleOrNull() ?: 0.0)
                }

                // Construct the RemoteViews object
                val views = RemoteViews(context.packageName, R.layout.widget_analysis_medium)
                // The #,### pattern groups thousands and drops decimals, e.g. a total of 1234567
                // shows as $ 1,234,567.
                views.setTextViewText(R.id.widget_analysis_medium_t_v_money, "$ ${DecimalFormat("#,###").format(totalAmount)}")

                //---------------------------------
                // 第一名：$ 2000
                // 第二名：$ 1000
                // 第三名：$ 400

                val moneyMap = HashMap<String, Int>()
                for (i in items.indices) {
                    val money = moneyMap[items[i].sellerName] ?: 0
                    // Sums by sellerName, so items with the same name merge; e.g. two items
                    // converting to 100 and 50 from one seller give 150.
                    moneyMap[items[i].sellerName] = money + AmountConverter.toAmount(items[i].money.toDoubleOrNull() ?: 0.0) // 합계
                }

                // HashMap iteration order is unspecified, so this list starts unordered.
                val sellerAmounts = mutableListOf<SellerAmount>()
                for ((key, value) in moneyMap) {
                    sellerAmounts += SellerAmount(key, value)
                }
                if (sellerAmounts.size > 1) {
                    // Sorts by amount, highest first. sortWith is stable, so tied sellers keep
                    // whatever order the map produced.
                    sellerAmounts.sortWith(compareByDescending { it.amount })
                }

                for (i in sellerAmounts.indices) {
                    val name = sellerAmounts[i].name
                    // Truncation runs after ranking and changes only display names: a
                    // six-character name keeps its first four characters plus ..., while names of
                    // four or fewer stay whole.
                    if (name.length > 4) {
                        sellerAmounts[i] = sellerAmounts[i].copy(name = "${name.substring(0, 4)}...")
                    }
                }

                // Fills the three rank slots from the top of the sorted list and shows R.string.no
                // in any slot without a seller, e.g. two sellers leave only the third slot as
                // R.string.no.
                if (sellerAmounts.size >= 3) {
                    views.setTextViewText(R.id.widget_analysis_medium_t_v_1st, "${sellerAmounts[0].name} $ ${sellerAmounts[0].amount}")
                    views.setTextViewText(R.id.widget_analysis_medium_t_v_2nd, "${sellerAmounts[1].name} $ ${sellerAmounts[1].amount}")
                    views.setTextViewText(R.id.widget_analysis_medium_t_v_3rd, "${sellerAmounts[2].name} $ ${sellerAmounts[2].amount}")
                } else if (sellerAmounts.size == 2) {
                    views.setTextViewText(R.id.widget_analysis_medium_t_v_1st, "${sellerAmounts[0].name} $ ${sellerAmounts[0].amount}")
                    views.setTextViewText(R.id.widget_analysis_medium_t_v_2nd, "${sellerAmounts[1].name} $ ${sellerAmounts[1].amount}")
                    views.setTextViewText(R.id.widget_analysis_medium_t_v_3rd, context.getString(R.string.no))
                } else if (sellerAmounts.size == 1) {
                    views.setTextViewText(R.id.widget_analysis_medium_t_v_1st, "${sellerAmounts[0].name} $ ${sellerAmounts[0].amount}")
                    views.setTextViewText(R.id.widget_analysis_medium_t_v_2nd, context.getString(R.string.no))
                    views.setTextViewText(R.id.widget_analysis_medium_t_v_3rd, context.getString(R.string.no))
                } else {
                    views.setTextViewText(R.id.widget_analysis_medium_t_v_1st, context.getString(R.string.no))
                    views.setTextViewText(R.id.widget_analysis_medium_t_v_2nd, context.getString(R.string.no))
                    views.setTextViewText(R.id.widget_analysis_medium_t_v_3rd, context.getString(R.string.no))
                }

                // AnalysisMediumWidget click
                views.setOnClickPendingIntent(R.id.widget_analysis_medium_l_l, createAnalysisIntent(context))

                // Button
                views.setOnClickPendingIntent(R.id.widget_analysis_medium_btn_synchronize, createHomeIntent(context))

                // Instruct the widget manager to update the widget
                appWidgetManager.updateAppWidget(appWidgetId, views)
            }
        } else {
            // There may be multiple widgets active, so update all of them
            for (appWidgetId in appWidgetIds) {
                // Construct the RemoteViews object
                val views = RemoteViews(context.packageName, R.layout.widget_analysis_medium)

                // Without a member, all four text fields are blanked, but the tap targets below
                // are still attached so the widget stays clickable.
                views.setTextViewText(R.id.widget_analysis_medium_t_v_money, "")
                views.setTextViewText(R.id.widget_analysis_medium_t_v_1st, "")
                views.setTextViewText(R.id.widget_analysis_medium_t_v_2nd, "")
                views.setTextViewText(R.id.widget_analysis_medium_t_v_3rd, "")


                // AnalysisMediumWidget click
                views.setOnClickPendingIntent(R.id.widget_analysis_medium_l_l, createAnalysisIntent(context))

                // Button
                views.setOnClickPendingIntent(R.id.widget_analysis_medium_btn_synchronize, createHomeIntent(context))

                // Instruct the widget manager to update the widget
                appWidgetManager.updateAppWidget(appWidgetId, views)
            }
        }
    }

    override fun onEnabled(context: Context) {
        // Enter relevant functionality for when the first widget is created
        hasMember = MemberHelper.getUserId(context).isNotEmpty()
        // The logged parameter records only whether a member id existed when the first widget was
        // added.
        val fromWhere = if (hasMember) "ebarcode" else "noebarcode"
        AnalysisLogHelper.logEventWithParam("widget_add_analysis_medium", "from", fromWhere)
    }

    override fun onDisabled(context: Context) {
        // Enter relevant functionality for when the last widget is disabled
    }

    companion object
}
