/*
 * Holds at most one interstitial ad object for an activity and exposes it through AdDisplayer.
 * show() builds a fresh ad with the shared listener and the unit id from AdConfig.nativeAdUnitId,
 * then passes it the request from LocationTracker and keeps it. isReady asks that ad's remote
 * object whether it is loaded. load stamps LocationTracker.lastLocationTime and calls e() on the
 * held ad. clear detaches the listener and drops the ad.
 */
package ads.interstitial;

import android.os.RemoteException;

import app.ads.base.AdDisplayer;
import app.ads.config.AdConfig;
import app.ads.core.LocationTracker;

import e.d.b.b.a.e_2;
import e.d.b.b.a.m_2;
import e.d.b.b.f.a.un2;
import e.d.b.b.f.a.zl2;

import h.b.c.k_2;

public final class InterstitialAdImpl implements AdDisplayer {
    public final k_2 activity;
    public final e.d.b.b.a.c adListener;

    public m_2 interstitialAd;

    public InterstitialAdImpl(k_2 activity, e.d.b.b.a.c adListener) {
        this.activity = activity;
        this.adListener = adListener;
    }

    @Override
    public boolean isReady() {
        boolean loaded;
        m_2 ad = this.interstitialAd;
        // No held ad, no remote object, or a RemoteException all give false.
        if (ad != null) {
            un2 manager = ad.a;
            try {
                zl2 remoteAd = manager.e_4;
                if (remoteAd != null) {
                    loaded = remoteAd.o0();
                    if (loaded) {
                        return true;
                    }
                } else {
                    return false;
                }
            } catch (RemoteException ex) {
                e.d.b.b.c.k_2.R2("#007 Could not call remote method.", ex);
                loaded = false;
            }
        }
        return false;
    }

    @Override
    public void load(k_2 activity) {
        // This timestamp starts the cooldown that AdGateImpl checks before the next show.
        LocationTracker.lastLocationTime = System.currentTimeMillis();
        m_2 ad = this.interstitialAd;
        if (ad != null) {
            ad.e();
        }
    }

    @Override
    public void show() {
        m_2 ad = new m_2(activity);
        ad.b(adListener);
        String adUnitId = AdConfig.nativeAdUnitId;
        // A missing unit id throws before any request is made, leaving the previous ad in place.
        if (adUnitId == null) {
            throw new IllegalArgumentException("Required value was null.");
        }
        ad.c(adUnitId);
        e_2 buildAdRequest = LocationTracker.INSTANCE.buildAdRequest();
        ad.a.b(buildAdRequest.a);
        this.interstitialAd = ad;
    }

    @Override
    public void clear() {
        m_2 ad = this.interstitialAd;
        if (ad != null) {
            // Detaching the listener keeps a dropped ad from calling back into the controller.
            ad.b(null);
        }
        this.interstitialAd = null;
    }
}
