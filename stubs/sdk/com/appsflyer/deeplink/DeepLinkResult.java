package com.appsflyer.deeplink;

/** Stand-in for the AppsFlyer SDK's deep-link result (see com.appsflyer.AppsFlyerLib): the link, if one was found. */
public class DeepLinkResult {
    private final DeepLink deepLink;

    public DeepLinkResult(DeepLink deepLink) {
        this.deepLink = deepLink;
    }

    public DeepLink getDeepLink() {
        return deepLink;
    }
}
