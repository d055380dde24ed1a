package ads.interstitial;

import android.util.Log;

import app.ads.base.AdLoader;
import app.ads.config.AdConfig;
import app.ads.core.CounterStore;
import app.ads.core.CounterStoreImpl;
import app.ads.core.LocationTracker;
import app.ads.dialog.LoadingDialog;
import app.ads.dialog.DialogTimeoutHandler;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.LifecycleOwnerKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Counts calls per key and shows an interstitial once a key reaches its threshold, with at most
 * one show pending.
 */
public final class AdGateImpl implements AdGate {
    public final CounterStore adSettings;

    public final AdLoader controller;

    public Function0<Unit> pendingCompletion;

    public AdGateImpl(AppCompatActivity activity) {
        this.adSettings = new CounterStoreImpl("interstitialKey");

        this.controller = new InterstitialController(activity, new Function0<Unit>() {
            @Override
            public Unit invoke() {
                // Runs the stored completion once and clears it, which lets showAd accept the next
                // request.
                Function0<Unit> completion = pendingCompletion;
                if (completion != null) {
                    completion.invoke();
                }
                pendingCompletion = null;
                return Unit.INSTANCE;
            }
        });
    }

    @Override
    public void reset() {
        int adLoadTimeoutSeconds = AdConfig.adLoadTimeoutSeconds;
        // An adLoadTimeoutSeconds of 2 turns ads off here and in showIfNeeded.
        if (adLoadTimeoutSeconds != 2) {
            controller.loadAd(false);
        }
    }

    @Override
    public void showIfNeeded(String key, Integer threshold, Function0<Unit> completion) {
        // The count grows on every call, even when no ad follows. Only showAd resets it.
        int count = adSettings.increment(key);
        boolean due;
        int max;
        if (threshold != null) {
            max = threshold;
        } else {
            max = AdConfig.maxRetries;
        }
        if (count >= max) {
            int adLoadTimeoutSeconds = AdConfig.adLoadTimeoutSeconds;
            if (adLoadTimeoutSeconds != 2) {
                // Example: a stamp at 1000 ms with a 10000 ms expiry is due only after 11000 ms,
                // and only while no show is running.
                due = LocationTracker.lastLocationTime + AdConfig.cacheExpiryMillis < System.currentTimeMillis() && !LocationTracker.isTracking;
                if (due) {
                    showAd(key, completion);
                    return;
                }
            }
        }
        // Every path that doesn't show runs the completion at once.
        completion.invoke();
    }

    @Override
    public void showAd(String key, Function0<Unit> completion) {
        // A show is already pending, so this completion runs now instead of being queued.
        if (pendingCompletion != null) {
            completion.invoke();
            return;
        }
        pendingCompletion = completion;
        adSettings.reset(key);
        AdLoader adLoader = controller;
        // While set, showIfNeeded skips showing.
        LocationTracker.isTracking = true;
        DialogTimeoutHandler dialogHelper = adLoader.loader;
        dialogHelper.dismissing = true;
        Object[] values = {"showing dialog", dialogHelper.dialog != null ? Boolean.FALSE : null};
        Log.d("halo_ads", kotlin.collections.ArraysKt.joinToString(values, " ", "", "", -1, "...", null));
        LoadingDialog dialog = new LoadingDialog();
        long timeout = AdConfig.timeoutMillis;
        String message = dialogHelper.activity.getString(com.quanoria.android.apps.gps.odometer.R.string.loadingAd);
        Function0<Unit> callback = () -> {
            // The dialog runs this when it times out: the "show wanted" flag is cleared, so a late
            // ad is not shown, and the pending show ends as a failed load.
            dialogHelper.dismissing = false;
            dialogHelper.timeoutCallback.invoke();
            return Unit.INSTANCE;
        };
        dialog.params = new LoadingDialog.Params(timeout, message, callback);
        AppCompatActivity activity = dialogHelper.activity;
        Object[] loaderValues = {"starting ad loader"};
        Log.d("halo_ads", kotlin.collections.ArraysKt.joinToString(loaderValues, " ", "", "", -1, "...", null));
        LifecycleOwnerKt.getLifecycleScope(activity).launchWhenStarted((scope, continuation) -> {
            try {
                dialog.show(activity.getSupportFragmentManager(), dialog.getClass().getSimpleName());
            } catch (Throwable th) {
                Log.d("halo_ads", "invoking ad loader, exception " + th);
            }
            return Unit.INSTANCE;
        });
        dialogHelper.dialog = dialog;
        // A ready ad is shown after reloadDelayMillis. Otherwise loadAd(true) runs, unlike the
        // preloading loadAd(false) in reset().
        if (adLoader.getAdDisplayer().isReady()) {
            adLoader.showAd(AdConfig.reloadDelayMillis);
        } else {
            adLoader.loadAd(true);
        }
        Object[] doneValues = {"fun loadAndShow"};
        Log.d("halo_ads", kotlin.collections.ArraysKt.joinToString(doneValues, " ", "", "", -1, "...", null));
    }
}
