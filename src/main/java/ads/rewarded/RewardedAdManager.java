/*
 * Holds one rewarded ad for RewardedAdController and talks to it through remote calls. load
 * creates the ad object, sends the request with adLoadCallback attached, and keeps the object
 * right away before any result arrives. show registers adCallback and then displays the ad in the
 * given activity. isLoaded asks the ad itself whether it is ready. Each remote call catches
 * RemoteException, so none of these methods throws it.
 */
package ads.rewarded;

import android.os.RemoteException;

import app.ads.base.AdDisplayer;
import app.ads.config.AdConfig;
import app.ads.core.LocationTracker;

import e.d.b.b.a.e0.b;
import e.d.b.b.a.e0.c;
import e.d.b.b.a.e0.d;
import e.d.b.b.a.e_2;
import e.d.b.b.f.a.lk2;
import e.d.b.b.f.a.qn2;
import e.d.b.b.f.a.vh;
import e.d.b.b.f.a.xh;
import e.d.b.b.f.a.yh;

import h.b.c.k_2;

public final class RewardedAdManager implements AdDisplayer {
    public final c adCallback;
    public b rewardedAd;
    public final k_2 activity;
    public final d adLoadCallback;

    public RewardedAdManager(k_2 activity, c adCallback, d adLoadCallback) {
        this.activity = activity;
        this.adCallback = adCallback;
        this.adLoadCallback = adLoadCallback;
    }

    @Override
    public void load() {
        k_2 context = activity;
        // The unit id comes from AdConfig.testDeviceId; if it is null, load throws and rewardedAd
        // keeps its previous value.
        String adUnitId = AdConfig.testDeviceId;
        if (adUnitId == null) {
            throw new IllegalArgumentException("Required value was null.".toString());
        }
        b chain = new b(context, adUnitId);

        e_2 req = LocationTracker.INSTANCE.buildAdRequest();
        vh impl = chain.a;
        qn2 requestData = req.a;
        try {
            impl.a.R0(lk2.a(impl.b, requestData), new yh(adLoadCallback));
        } catch (RemoteException ex) {
            e.d.b.b.c.k_2.R2("#007 Could not call remote method.", ex);
        }
        // Stored even when the request threw, so isLoaded asks this object instead of seeing null.
        rewardedAd = chain;
    }

    @Override
    public void show(k_2 activity) {
        // Stamped before the null check, so a call with no ad still updates the shared time.
        LocationTracker.lastLocationTime = System.currentTimeMillis();
        b chain = rewardedAd;
        if (chain != null) {
            c cb = adCallback;
            vh impl = chain.a;
            try {
                // register the ad callback
                impl.a.r5(new xh(cb));
                // start showing ad
                impl.a.c0(new e.d.b.b.d.b<>(activity));
            } catch (RemoteException ex) {
                e.d.b.b.c.k_2.R2("#007 Could not call remote method.", ex);
            }
        }
    }

    @Override
    public boolean isLoaded() {
        b chain = rewardedAd;
        // Defaults to false, so both a missing ad and a failed remote call read as not loaded.
        boolean ready = false;
        if (chain != null) {
            vh impl = chain.a;
            try {
                ready = impl.a.T();
            } catch (RemoteException ex) {
                e.d.b.b.c.k_2.R2("#007 Could not call remote method.", ex);
            }
        }
        return ready;
    }

    @Override
    public void clear() {
        rewardedAd = null;
    }
}
