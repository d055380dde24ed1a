/*
 * Process-wide ad settings held in mutable static fields; AdLoader reads reloadDelayMillis when
 * timing the show. Apart from testDeviceIds, which starts as an empty list, each field starts at
 * its Java default.
 */
package app.ads.config;

import java.util.List;

import k.k.EmptyList;

public final class AdConfig {
    public static List<String> testDeviceIds = EmptyList.g;
    public static int adLoadTimeoutSeconds;
    public static long timeoutMillis;
    public static int retryCount;
    public static int maxRetries;
    public static long reloadDelayMillis;
    public static long cacheExpiryMillis;
    public static String interstitialAdUnitId;
    public static String bannerAdUnitId;
    public static String nativeAdUnitId;
    public static String testDeviceId;
    public static final AdConfig INSTANCE = null;
}
