/*
 * Lifecycle hooks a banner must handle; BannerAdView implements all three.
 */
package app.ads.banner;

public interface BannerLifecycle {
    void onPause();

    void onResume();

    void onDestroy();
}
