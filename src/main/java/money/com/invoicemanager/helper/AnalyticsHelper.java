/*
 * Sends app events, debug events and screen views to both Firebase Analytics and the EventTracker
 * library. initAnalytics() sets up EventTracker with logging enabled and an API key taken from
 * string resources. Each log method does nothing when the context or the text is null. Otherwise
 * it sends the text as both ITEM_ID and ITEM_NAME to Firebase, and sends a map holding the text
 * and the context's simple class name to EventTracker.
 */
package money.com.invoicemanager.helper;

import android.content.Context;
import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.HashMap;
import java.util.Map;

import money.com.invoicemanager.R;

import tracking.EventTracker;

public class AnalyticsHelper {

    public static boolean analyticsInitialized;

    public static void initAnalytics(Context context) {
        EventTracker.Builder builder = new EventTracker.Builder().withLogEnabled(true);
        builder.build(context, context.getString(R.string.flurry_api_key));
        analyticsInitialized = true;
    }

    public static void logEvent(Context context,String event){
        if (context == null)
            return;

        if (event != null) {
            FirebaseAnalytics analytics = FirebaseAnalytics.getInstance(context);
            Bundle bundle = new Bundle();

            bundle.putString(FirebaseAnalytics.Param.ITEM_ID, event);
            bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, event);

            // All plain events share the Firebase name "event", so they differ only by the item id
            // and name in the bundle.
            analytics.logEvent("event", bundle);

            Map<String, String> flurryMap = new HashMap<>();
            flurryMap.put("Event", event);
            // getSimpleName() records which context class fired the event, for example
            // "MainActivity".
            flurryMap.put("ClassName", context.getClass().getSimpleName());
            EventTracker.logEvent("Event", flurryMap);
        }
    }

    public static void logDebugEvent(Context context,String event){
        if (context == null)
            return;

        if (event != null) {
            FirebaseAnalytics analytics = FirebaseAnalytics.getInstance(context);
            Bundle bundle = new Bundle();

            bundle.putString(FirebaseAnalytics.Param.ITEM_ID, event);
            bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, event);

            analytics.logEvent("debug", bundle);

            Map<String, String> flurryMap = new HashMap<>();
            flurryMap.put("Event", event);
            flurryMap.put("ClassName", context.getClass().getSimpleName());
            EventTracker.logEvent("Debug", flurryMap);
        }
    }

    public static void logScreenView(Context context, String screenName) {
        if (context == null)
            return;

        if (screenName != null) {
            FirebaseAnalytics analytics = FirebaseAnalytics.getInstance(context);

            Bundle bundle = new Bundle();
            bundle.putString(FirebaseAnalytics.Param.ITEM_ID, screenName);
            bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, screenName);
            // CONTENT_TYPE carries the context's class name, so each screen name in Firebase can
            // be matched to the class that logged it.
            bundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE, context.getClass().getSimpleName());

            analytics.logEvent("view", bundle);

            Map<String, String> flurryMap = new HashMap<>();
            flurryMap.put("Screen", screenName);
            flurryMap.put("ClassName", context.getClass().getSimpleName());
            EventTracker.logEvent("Screen", flurryMap);
        }
    }
}
