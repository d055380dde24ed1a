/*
 * Counts calls per key and decides when to show an interstitial, then drives the show through the
 * controller and its loading dialog. showIfNeeded increments the key's counter and calls showAd
 * only when the count reaches the threshold, the cooldown since LocationTracker.lastLocationTime
 * has passed, and no show is already tracked. Otherwise it runs the completion at once. showAd
 * keeps at most one completion pending, so a second call while one is pending just runs its own
 * completion. The callback given to the controller runs that pending completion and clears it,
 * which lets the next show go ahead. Every path expects a non-null completion.
 */
package ads.interstitial;

import android.util.Log;

import app.ads.base.AdLoader;
import app.ads.config.AdConfig;
import app.ads.core.CounterStore;
import app.ads.core.CounterStoreImpl;
import app.ads.core.LocationTracker;
import app.ads.dialog.LoadingDialog;
import ads.dialog.LoadingDialogHelper;
import app.ads.dialog.ResetDialogFlagAction;
import app.ads.dialog.ShowDialogCoroutine;

import h.b.c.k_2;
import h.r.r;

import k.Unit;
import k.n.a.Function0;

public final class AdGateImpl implements AdGate {
    public final CounterStore adSettings;

    public final AdLoader controller;

    /**
     * Non-null from the moment showAd accepts a show until the controller's callback fires; while
     * it is set, further shows are refused.
     */
    public Function0<Unit> pendingCompletion;

    public AdGateImpl(k_2 activity) {
        this.adSettings = new CounterStoreImpl("interstitialKey");

        // Runs the stored completion once, then clears it so a later showAd is not refused.
        this.controller = new InterstitialController(activity, new Function0<Unit>() {
            @Override
            public Unit a() {
                Function0<Unit> completion = pendingCompletion;
                if (completion != null) {
                    completion.a();
                }
                pendingCompletion = null;
                return Unit.a;
            }
        });
    }

    @Override
    public void reset() {
        int adLoadTimeoutSeconds = AdConfig.adLoadTimeoutSeconds;
        // When adLoadTimeoutSeconds equals 2 nothing is preloaded; showIfNeeded applies the same
        // check before showing.
        if (adLoadTimeoutSeconds != 2) {
            controller.loadAd(false);
        }
    }

    @Override
    public void showIfNeeded(String key, Integer threshold, Function0<Unit> completion) {
        int count = adSettings.increment(key);
        boolean due;
        int max;
        // A null threshold falls back to AdConfig.maxRetries, which defaults to 6 in
        // AdSettingsBuilder, so with the default a count of 6 or more passes this step.
        if (threshold != null) {
            max = threshold;
        } else {
            max = AdConfig.maxRetries;
        }
        if (count >= max) {
            int adLoadTimeoutSeconds = AdConfig.adLoadTimeoutSeconds;
            if (adLoadTimeoutSeconds != 2) {
                // Example: lastLocationTime 1000 and cacheExpiryMillis 10000 make the show due
                // only once the clock passes 11000 ms, and never while isTracking is set.
                due = LocationTracker.lastLocationTime + AdConfig.cacheExpiryMillis < System.currentTimeMillis() && !LocationTracker.isTracking;
                if (due) {
                    showAd(key, completion);
                    return;
                }
            }
        }
        // Reached when the count is below max, the 2 setting is active, or the cooldown is not
        // over, so the caller continues without an ad.
        completion.a();
    }

    @Override
    public void showAd(String key, Function0<Unit> completion) {
        if (pendingCompletion != null) {
            completion.a();
            return;
        }
        pendingCompletion = completion;
        // Restarts the key's count so that the threshold must be reached again before the next ad.
        adSettings.reset(key);
        AdLoader adLoader = controller;
        // Makes showIfNeeded's due check fail until something clears this flag.
        LocationTracker.isTracking = true;
        LoadingDialogHelper dialogHelper = adLoader.loader;
        dialogHelper.showing = true;
        Object[] values = {"showing dialog", dialogHelper.dialog != null ? Boolean.FALSE : null};
        Log.d("halo_ads", k.k.b.b(values, " ", null, null, 0, null, null, 62));
        LoadingDialog dialog = new LoadingDialog();
        long timeout = AdConfig.timeoutMillis;
        String message = dialogHelper.activity.getString(com.quanoria.android.apps.gps.odometer.R.string.loadingAd);
        ResetDialogFlagAction callback = new ResetDialogFlagAction(dialogHelper);
        // The dialog gets the configured timeout, the loading text and an action that resets the
        // helper's showing flag.
        dialog.config = new LoadingDialog.Config(timeout, message, callback);
        k_2 activity = dialogHelper.activity;
        Object[] loaderValues = {"starting ad loader"};
        Log.d("halo_ads", k.k.b.b(loaderValues, " ", null, null, 0, null, null, 62));
        r.a(activity).k(new ShowDialogCoroutine(dialog, activity, null));
        dialogHelper.dialog = dialog;
        // An ad that is already ready is shown after reloadDelayMillis; otherwise a load starts
        // with true passed to loadAd.
        if (adLoader.getAdDisplayer().isReady()) {
            adLoader.showDelayed(AdConfig.reloadDelayMillis);
        } else {
            adLoader.loadAd(true);
        }
        Object[] doneValues = {"fun loadAndShow"};
        Log.d("halo_ads", k.k.b.b(doneValues, " ", null, null, 0, null, null, 62));
    }
}
