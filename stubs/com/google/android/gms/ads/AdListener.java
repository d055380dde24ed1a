package com.google.android.gms.ads;

/**
 * Stand-in for AdListener of the Google Mobile Ads SDK (play-services-ads). The stand-in ads only
 * ever call onAdFailedToLoad, with AdRequest.ERROR_CODE_NO_FILL.
 */
public class AdListener {
    public void onAdClosed() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdLoaded() {
    }
}
