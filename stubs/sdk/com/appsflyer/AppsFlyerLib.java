package com.appsflyer;

import android.content.Context;
import com.appsflyer.deeplink.DeepLinkListener;
import java.util.Map;

/**
 * Stand-in for the AppsFlyer attribution SDK (an ad-attribution service; the served SDK loads code at run time
 * that no JVM host runs). It takes the calls the app makes and reports nothing: no attribution, no deep link.
 */
public class AppsFlyerLib {
    private static final AppsFlyerLib INSTANCE = new AppsFlyerLib();

    public static AppsFlyerLib getInstance() {
        return INSTANCE;
    }

    public AppsFlyerLib init(String devKey, AppsFlyerConversionListener listener, Context context) {
        return this;
    }

    public void start(Context context) {
    }

    public void setDebugLog(boolean enabled) {
    }

    public void subscribeForDeepLink(DeepLinkListener listener) {
    }

    public void logEvent(Context context, String eventName, Map<String, Object> eventValues) {
    }
}
