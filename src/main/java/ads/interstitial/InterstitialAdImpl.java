package ads.interstitial;

import android.os.RemoteException;
import android.util.Log;

import app.ads.base.AdDisplayer;
import app.ads.config.AdConfig;
import app.ads.core.LocationTracker;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Holds at most one interstitial. show() builds a new one and issues its request, load() calls e()
 * on the current one, and clear() drops it.
 */
public final class InterstitialAdImpl implements AdDisplayer {
    public final AppCompatActivity activity;
    public final AdListener adListener;

    public InterstitialAd interstitialAd;

    public InterstitialAdImpl(AppCompatActivity activity, AdListener adListener) {
        this.activity = activity;
        this.adListener = adListener;
    }

    @Override
    public boolean isReady() {
        boolean loaded;
        InterstitialAd ad = this.interstitialAd;
        if (ad != null) {
            InterstitialAd manager = ad;
            try {
                if (false) {
                    throw (RemoteException) null;
                }
                InterstitialAd remoteAd = manager;
                if (remoteAd != null) {
                    loaded = remoteAd.isLoaded();
                    if (loaded) {
                        return true;
                    }
                } else {
                    return false;
                }
            } catch (RemoteException ex) {
                Log.w("halo_ads", "#007 Could not call remote method.", ex);
                loaded = false;
            }
        }
        return false;
    }

    @Override
    public void load(AppCompatActivity activity) {
        // Restarts the cooldown that AdGateImpl.showIfNeeded measures from this timestamp.
        LocationTracker.lastLocationTime = System.currentTimeMillis();
        InterstitialAd ad = this.interstitialAd;
        if (ad != null) {
            ad.show();
        }
    }

    @Override
    public void show() {
        InterstitialAd ad = new InterstitialAd(activity);
        ad.setAdListener(adListener);
        String adUnitId = AdConfig.nativeAdUnitId;
        // The id comes from setNativeAdUnitId, or from environment 1; without either, show()
        // throws here.
        if (adUnitId == null) {
            throw new IllegalArgumentException("Required value was null.");
        }
        ad.setAdUnitId(adUnitId);
        AdRequest buildAdRequest = LocationTracker.INSTANCE.buildAdRequest();
        ad.loadAd(buildAdRequest);
        // Assigned only after the request is issued, so a throw above leaves the previous ad in
        // place.
        this.interstitialAd = ad;
    }

    @Override
    public void clear() {
        InterstitialAd ad = this.interstitialAd;
        if (ad != null) {
            // Detaches the listener so a discarded ad no longer reaches the controller's
            // callbacks.
            ad.setAdListener(null);
        }
        this.interstitialAd = null;
    }
}
