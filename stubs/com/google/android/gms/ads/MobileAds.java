package com.google.android.gms.ads;

import android.content.Context;

/**
 * Stand-in for MobileAds of the Google Mobile Ads SDK (play-services-ads). There is no ad network
 * to start, so initialize does nothing; the request configuration is only kept.
 */
public final class MobileAds {
    public static RequestConfiguration requestConfiguration;

    public static void initialize(Context context) {
    }

    public static void setRequestConfiguration(RequestConfiguration configuration) {
        requestConfiguration = configuration;
    }
}
