/*
 * Connects an InterstitialAdImpl to the AdLoader base through a listener that turns ad events into
 * loader calls. On failure it hides the loading dialog, notifies the base and clears the ad. On
 * d() it restamps the cooldown, starts a load with false and calls onFailedToLoad. On x() it
 * reports the ad as loaded.
 */
package ads.interstitial;

import android.util.Log;

import app.ads.base.AdDisplayer;
import app.ads.base.AdLoader;
import app.ads.core.LocationTracker;

import h.b.c.k_2;

import k.Unit;
import k.n.a.Function0;

public final class InterstitialController extends AdLoader {
    /**
     * Field initializers run before the constructor body, so this listener already exists when it
     * is handed to InterstitialAdImpl below.
     */
    public final e.d.b.b.a.c adListener = new e.d.b.b.a.c() {
        @Override
        public void q(int errorCode) {
            InterstitialController.this.loader.hideDialog();
            InterstitialController.this.onFailedToLoad();
            InterstitialController.this.ad.clear();
            Object[] values = {"interstitial ad failed to load " + errorCode};
            Log.d("halo_ads", k.k.b.b(values, " ", null, null, 0, null, null, 62));
        }

        @Override
        public void d() {
            // Restamping here makes the cooldown count from this event.
            LocationTracker.lastLocationTime = System.currentTimeMillis();
            InterstitialController.this.loadAd(false);
            InterstitialController.this.onFailedToLoad();
            Object[] values = {"interstitial ad closed"};
            Log.d("halo_ads", k.k.b.b(values, " ", null, null, 0, null, null, 62));
        }

        @Override
        public void x() {
            InterstitialController.this.onAdLoaded();
        }
    };

    public final AdDisplayer ad;

    public InterstitialController(k_2 activity, Function0<Unit> onFinished) {
        super(activity, onFinished);
        this.ad = new InterstitialAdImpl(activity, this.adListener);
    }

    @Override
    public AdDisplayer getAdDisplayer() {
        return this.ad;
    }
}
