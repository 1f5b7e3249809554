package money.com.invoicemanager.ui.widget

import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.RemoteViews
import money.com.invoicemanager.R
import money.com.invoicemanager.activity.SplashActivity
import money.com.invoicemanager.helper.AnalysisLogHelper
import money.com.invoicemanager.helper.MemberHelper

/**
 * Implementation of App Widget functionality.
 */
class AnalysisScanWidget : AppWidgetProvider() {

    private var hasMember = false

    override fun onUpdate(context: Context, appWidgetManager: AppWidgetManager, appWidgetIds: IntArray) {
        // There may be multiple widgets active, so update all of them
        val memberId = MemberHelper.getUserId(context)
        // hasMember does not change this widget's layout; it only feeds the log parameter in
        // onEnabled.
        hasMember = memberId.isNotEmpty()
        // Every widget gets the same three PendingIntents, since nothing here depends on
        // appWidgetId.
        for (appWidgetId in appWidgetIds) {
            // item click to Home Page
            val startHomePageIntent = Intent(context, SplashActivity::class.java)
            startHomePageIntent.putExtras(Bundle().apply {
                putBoolean("GO_TO_HOME_PAGE_FROM_ANALYSIS_SCAN_WIDGET", true)
            })
            // Request codes 1, 2 and 3 keep these PendingIntents apart. All three target
            // SplashActivity and differ only in extras, which PendingIntent matching ignores, so a
            // shared code would let FLAG_UPDATE_CURRENT overwrite another's extras. They must also
            // not clash with 6 and 7 used by AnalysisMediumWidget.
            val pendingHomePageIntent = PendingIntent.getActivity(context, 1, startHomePageIntent,
                PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT)

            // item click to Analysis Activity
            val startAnalysisActivityIntent = Intent(context, SplashActivity::class.java)
            startAnalysisActivityIntent.putExtras(Bundle().apply {
                putBoolean("GO_TO_ANALYSIS_ACTIVITY_FROM_ANALYSIS_SCAN_WIDGET", true)
            })
            val pendingAnalysisActivityIntent = PendingIntent.getActivity(context, 2, startAnalysisActivityIntent,
                PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT)

            // item click to Scan Barcode
            val startScanActivityIntent = Intent(context, SplashActivity::class.java)
            startScanActivityIntent.putExtras(Bundle().apply {
                putBoolean("GO_TO_SCAN_ACTIVITY_FROM_ANALYSIS_SCAN_WIDGET", true)
            })
            val pendingScanActivityIntent = PendingIntent.getActivity(context, 3, startScanActivityIntent,
                PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT)

            // Construct the RemoteViews object
            val views = RemoteViews(context.packageName,R.layout.widget_analysis_scan)
            views.setOnClickPendingIntent(R.id.widget_analysis_scan_button_home, pendingHomePageIntent)
            views.setOnClickPendingIntent(R.id.widget_analysis_scan_button_analysis, pendingAnalysisActivityIntent)
            views.setOnClickPendingIntent(R.id.widget_analysis_scan_button_scan, pendingScanActivityIntent)
            // Instruct the widget manager to update the widget
            appWidgetManager.updateAppWidget(appWidgetId, views)
        }
    }

    override fun onEnabled(context: Context) {
        // Enter relevant functionality for when the first widget is created
        hasMember = MemberHelper.getUserId(context).isNotEmpty()
        val fromWhere = if (hasMember) "ebarcode" else "noebarcode"
        AnalysisLogHelper.logEventWithParam("widget_add_operating", "from", fromWhere)
    }

    override fun onDisabled(context: Context) {
        // Enter relevant functionality for when the last widget is disabled
    }

    companion object
}
