package com.appsflyer.deeplink;

/** Stand-in for the AppsFlyer SDK's deep-link callback (see com.appsflyer.AppsFlyerLib). */
public interface DeepLinkListener {
    void onDeepLinking(DeepLinkResult result);
}
