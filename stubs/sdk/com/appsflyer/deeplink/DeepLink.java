package com.appsflyer.deeplink;

/** Stand-in for the AppsFlyer SDK's deep link (see com.appsflyer.AppsFlyerLib): its value. */
public class DeepLink {
    private final String deepLinkValue;

    public DeepLink(String deepLinkValue) {
        this.deepLinkValue = deepLinkValue;
    }

    public String getDeepLinkValue() {
        return deepLinkValue;
    }
}
