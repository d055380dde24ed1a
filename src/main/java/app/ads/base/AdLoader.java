/*
 * Runs one ad's load-then-show sequence on top of an AdDisplayer that a subclass supplies. loadAd
 * stamps the start time, stores showAfterLoad, then calls clear and show on the displayer. When
 * the stored flag is set, onAdLoaded asks showAd to wait out the rest of reloadDelayMillis. showAd
 * goes ahead only while the DialogTimeoutHandler reports isDismissing, and then runs
 * ShowAdCallback at once or after the delay; that handler reaches failedToLoad through a function
 * reference.
 */
package app.ads.base;

import android.util.Log;

import app.ads.config.AdConfig;
import app.ads.core.CallWithDelayCoroutine;
import app.ads.core.LocationTracker;
import app.ads.dialog.DialogTimeoutHandler;

import f.a.a.n;
import f.a.k0;
import f.a.x;

import h.b.c.k_2;
import h.r.r;

import k.Unit;
import k.n.a.Function0;
import k.n.b.FunctionReferenceImpl;
import k.n.b.Lambda;

public abstract class AdLoader {
    public final k_2 activity;
    public final Function0<Unit> onFinished;

    /**
     * Written by loadAd and read by onAdLoaded; before any loadAd it is 0, but showAfterLoad is
     * then false, so no show is computed.
     */
    public long loadStartTime;
    public boolean showAfterLoad;

    public final DialogTimeoutHandler loader;

    public abstract AdDisplayer getAdDisplayer();

    public AdLoader(k_2 activity, Function0<Unit> onFinished) {
        this.activity = activity;
        this.onFinished = onFinished;
        // Function reference to failedToLoad, called by the dialog handler.
        final class FailedToLoadReference extends FunctionReferenceImpl implements Function0<Unit> {
            /**
             * a() forwards to failedToLoad on the receiver bound by the constructor and returns
             * Unit.
             */
            @Override
            public Unit a() {
                ((AdLoader) h_3).failedToLoad();
                return Unit.a;
            }

            public FailedToLoadReference(AdLoader owner) {
                super(0, owner, AdLoader.class, "failedToLoad", "failedToLoad()V", 0);
            }
        }
        loader = new DialogTimeoutHandler(activity, new FailedToLoadReference(this));
    }

    public void failedToLoad() {
        // Clears the tracker's global flag before notifying onFinished, so the callback already
        // sees it false.
        LocationTracker.isTracking = false;
        onFinished.a();
        Object[] values = {"failedToLoad"};
        Log.d("halo_ads", k.k.b.b(values, " ", null, null, 0, null, null, 62));
    }

    public final void loadAd(boolean showAfterLoad) {
        loadStartTime = System.currentTimeMillis();
        this.showAfterLoad = showAfterLoad;
        getAdDisplayer().clear();
        getAdDisplayer().show();

        Object[] values = {"fun loadAd, showAfterLoad", showAfterLoad};
        Log.d("halo_ads", k.k.b.b(values, " ", null, null, 0, null, null, 62));
    }

    public final void onAdLoaded() {
        // Shows the ad once reloadDelayMillis have passed since loading started.
        if (showAfterLoad) {
            // Example: start 1000, reloadDelayMillis 3000 and now 2500 give delay 1500; now 4500
            // gives -500, which showAd treats as show immediately.
            showAd(loadStartTime + AdConfig.reloadDelayMillis - System.currentTimeMillis());
        }

        Object[] values = {"fun onAdLoaded"};
        Log.d("halo_ads", k.k.b.b(values, " ", null, null, 0, null, null, 62));
    }

    public final void showAd(long delay) {
        // When isDismissing is false nothing is scheduled and only the log below runs.
        if (loader.isDismissing) {
            Function0<Unit> callback = new ShowAdCallback();
            // Zero or negative means the wait has already elapsed, so the callback runs
            // synchronously on this thread.
            if (delay <= 0L) {
                callback.a();
            } else {
                Object[] values = {"Calling with delay=" + delay};
                Log.d("halo_ads", k.k.b.b(values, " ", null, null, 0, null, null, 62));
                x dispatcher = k0.a;
                e.d.b.c.a.g0(e.d.b.c.a.a(n.b), null, null, new CallWithDelayCoroutine(delay, callback, null), 3, null);
            }
        }

        Object[] values = {"showAd, delay", delay};
        Log.d("halo_ads", k.k.b.b(values, " ", null, null, 0, null, null, 62));
    }

    /* Launches ShowAdContinuation in the activity's lifecycle scope. */
    public final class ShowAdCallback extends Lambda implements Function0<Unit> {
        @Override
        public Unit a() {
            r.a(activity).k(new ShowAdContinuation(this, null));
            return Unit.a;
        }

        public AdLoader getOwner() {
            return AdLoader.this;
        }

        public ShowAdCallback() {
            super(0);
        }
    }
}
