package com.appsflyer;

/** Stand-in for the AppsFlyer SDK's conversion callback type (see AppsFlyerLib); the app passes none. */
public interface AppsFlyerConversionListener {
}
