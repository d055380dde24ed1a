package com.google.android.gms.ads;

/**
 * Stand-in for AdSize of the Google Mobile Ads SDK (play-services-ads): a plain width and height
 * in dp.
 */
public final class AdSize {
    public static final AdSize INVALID = new AdSize(0, 0);

    public final int width;
    public final int height;

    public AdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
