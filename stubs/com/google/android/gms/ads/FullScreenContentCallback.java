package com.google.android.gms.ads;

/**
 * Stand-in for FullScreenContentCallback of the Google Mobile Ads SDK (play-services-ads). The
 * stand-in never has a full-screen ad to show, so nothing calls it.
 */
public abstract class FullScreenContentCallback {
    public void onAdDismissedFullScreenContent() {
    }

    public void onAdFailedToShowFullScreenContent(AdError adError) {
    }

    public void onAdShowedFullScreenContent() {
    }
}
