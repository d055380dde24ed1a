/*
 * Loads, caches and shows one ad, keeping it in appOpenAd together with the time it arrived. load
 * drops any held ad and sends a request. The result comes back only through loadCallback, which
 * stores the ad and its load time on success or drops it on failure. isLoaded treats a held ad as
 * usable for four hours after loading. show launches a task from the activity that displays
 * whatever ad is held when the task runs, and clear discards it. show also stamps
 * LocationTracker.lastLocationTime, which the rewarded classes write as well.
 */
package ads.open;

import android.app.Application;
import android.os.RemoteException;
import android.util.Log;

import app.ads.base.AdDisplayer;
import app.ads.config.AdConfig;
import app.ads.core.LocationTracker;

import e.d.b.b.a.a0.b.o0;
import e.d.b.b.a.l_2;
import e.d.b.b.a.n;
import e.d.b.b.c.k_2;
import e.d.b.b.f.a.dl2;
import e.d.b.b.f.a.il2;
import e.d.b.b.f.a.lg2;
import e.d.b.b.f.a.lk2;
import e.d.b.b.f.a.nk2;
import e.d.b.b.f.a.pa;
import e.d.b.b.f.a.qn2;
import e.d.b.b.f.a.sk2;
import e.d.b.b.f.a.wk2;
import e.d.b.b.f.a.zl2;

import f.a.z;

import h.r.r;

import k.l.d;
import k.l.k.a.h_2;
import k.n.a.p;

public final class OpenAdManager implements AdDisplayer {
    /**
     * 14400000 ms is four hours: an ad loaded at time T reports loaded until just before T +
     * 14400000.
     */
    public final long timeoutMillis = 14400000;
    public final l_2 fullScreenCallback;

    /**
     * Reset on each successful load; the construction-time value only counts through isLoaded,
     * which also requires appOpenAd to be non-null.
     */
    public long loadTimeMillis = System.currentTimeMillis();

    /**
     * a receives the failure and drops any held ad; b receives the loaded ad and records its
     * arrival time, which starts the four-hour window.
     */
    public final e.d.b.b.a.u.a.a_2 loadCallback = new e.d.b.b.a.u.a.a_2() {
        @Override
        public void a(n loadAdError) {
            appOpenAd = null;
            Object[] values = {"open ad failed to load " + loadAdError};
            Log.d("halo_ads", k.k.b.b(values, " ", null, null, 0, null, null, 62));
        }

        @Override
        public void b(e.d.b.b.a.u.a ad) {
            appOpenAd = ad;
            loadTimeMillis = System.currentTimeMillis();
            Object[] values = {"open ad loaded"};
            Log.d("halo_ads", k.k.b.b(values, " ", null, null, 0, null, null, 62));
        }
    };

    public e.d.b.b.a.u.a appOpenAd;

    public OpenAdManager(l_2 fullScreenContentCallback) {
        this.fullScreenCallback = fullScreenContentCallback;
    }

    @Override
    public void load() {
        // Dropping the old ad first makes isLoaded false until b delivers a new one, and leaves it
        // false if the request fails or throws.
        appOpenAd = null;

        final Application application = LocationTracker.application;
        final String adUnitId = AdConfig.bannerAdUnitId;
        // Precondition: the unit id must be configured, otherwise load throws before any request
        // is built.
        if (adUnitId == null) {
            throw new IllegalArgumentException("Required value was null.".toString());
        }
        final e.d.b.b.a.e_2 adRequest = LocationTracker.INSTANCE.buildAdRequest();
        final e.d.b.b.a.u.a.a_2 callback = loadCallback;

        o0.j(application, "Context cannot be null.");
        o0.j(adUnitId, "adUnitId cannot be null.");
        o0.j(adRequest, "AdRequest cannot be null.");
        qn2 requestData = adRequest.a;
        pa adapterFactory = new pa();
        try {
            nk2 adSize = nk2.N0();
            wk2 clientApi = il2.j.b;
            zl2 adLoader = (zl2) new dl2(clientApi, application, adSize, adUnitId, adapterFactory).b(application, false);
            adLoader.c4(new sk2(1));
            // loadCallback is the only path by which appOpenAd becomes non-null.
            adLoader.G1(new lg2(callback));
            adLoader.U0(lk2.a(application, requestData));
        } catch (RemoteException ex) {
            // The RemoteException is caught here, so load returns normally with appOpenAd still
            // null.
            k_2.R2("#007 Could not call remote method.", ex);
        }
    }

    @Override
    public void show(final h.b.c.k_2 activity) {
        // coroutine run in the activity's lifecycle scope that shows the loaded ad
        final class ShowAdTask extends h_2 implements p<z, d<? super k.j_2>, Object> {
            ShowAdTask(d<?> completion) {
                super(2, completion);
            }

            @Override // k.n.a.p
            public final Object c(z scope, d<? super k.j_2> completion) {
                // Builds a fresh task through f and runs its body with the unit value as its
                // input.
                return ((ShowAdTask) f(scope, completion)).i(k.j_2.a);
            }

            @Override
            public final Object i(Object result) {
                e.d.c.a.M0(result);
                // The timestamp is written even when no ad is held; the rewarded classes write the
                // same field.
                LocationTracker.lastLocationTime = System.currentTimeMillis();
                e.d.b.b.a.u.a ad = appOpenAd;
                // With no ad held nothing is displayed. A shown ad is not cleared, so isLoaded
                // stays true until clear, load, a failed load or the four-hour limit.
                if (ad != null) {
                    ad.a(activity, fullScreenCallback);
                }
                return k.j_2.a;
            }

            @Override
            public final d<k.j_2> f(Object value, d<?> completion) {
                // Ignores value and creates a new task bound to completion; the task keeps no
                // state of its own.
                return (d<k.j_2>) (d) new ShowAdTask(completion);
            }
        }
        // appOpenAd is read when the task runs, not when show is called, so a load or clear in
        // between decides what gets shown.
        r.a(activity).j(new ShowAdTask(null));
    }

    @Override
    public boolean isLoaded() {
        // Strict comparison: with loadTimeMillis = 1000, the ad counts as loaded up to 14400999
        // and not at 14401000.
        return appOpenAd != null && timeoutMillis + loadTimeMillis > System.currentTimeMillis();
    }

    @Override
    public void clear() {
        appOpenAd = null;
    }
}
