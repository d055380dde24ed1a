package app.ads.base;

import android.util.Log;

import app.ads.config.AdConfig;
import app.ads.core.CallWithDelayCoroutine;
import app.ads.core.LocationTracker;
import app.ads.dialog.DialogTimeoutHandler;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.LifecycleOwnerKt;

import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Lambda;

public abstract class AdLoader {
    public final AppCompatActivity activity;
    public final Function0<Unit> onFinished;

    public long loadStartTime;
    public boolean showAfterLoad;

    /**
     * Gets a reference to failedToLoad, so the handler can end a load through this loader.
     */
    public final DialogTimeoutHandler loader;

    public abstract AdDisplayer getAdDisplayer();

    public AdLoader(AppCompatActivity activity, Function0<Unit> onFinished) {
        this.activity = activity;
        this.onFinished = onFinished;
        // Function reference to failedToLoad, called by the dialog handler.
        final class FailedToLoadReference extends FunctionReferenceImpl implements Function0 {
            @Override
            public Unit invoke() {
                ((AdLoader) receiver).onFailedToLoad();
                return Unit.INSTANCE;
            }

            public FailedToLoadReference(AdLoader owner) {
                super(0, owner, AdLoader.class, "failedToLoad", "failedToLoad()V", 0);
            }
        }
        loader = new DialogTimeoutHandler(activity, new FailedToLoadReference(this));
    }

    /**
     * Tracking is switched off before onFinished runs, so the callback already sees it off.
     */
    public void onFailedToLoad() {
        LocationTracker.isTracking = false;
        onFinished.invoke();
        Object[] values = {"failedToLoad"};
        Log.d("halo_ads", kotlin.collections.ArraysKt.joinToString(values, " ", "", "", -1, "...", null));
    }

    public final void loadAd(boolean showAfterLoad) {
        // Recorded first. onAdLoaded measures the remaining wait from this time.
        loadStartTime = System.currentTimeMillis();
        this.showAfterLoad = showAfterLoad;
        // The displayer is cleared before show is called on it.
        getAdDisplayer().clear();
        getAdDisplayer().show();

        Object[] values = {"fun loadAd, showAfterLoad", showAfterLoad};
        Log.d("halo_ads", kotlin.collections.ArraysKt.joinToString(values, " ", "", "", -1, "...", null));
    }

    public final void onAdLoaded() {
        // Shows the ad once reloadDelayMillis have passed since loading started.
        if (showAfterLoad) {
            // Example: reloadDelayMillis 3000, start 10000, loaded at 11200 gives a delay of 1800.
            // If loaded after 13000, the delay is negative.
            showAd(loadStartTime + AdConfig.reloadDelayMillis - System.currentTimeMillis());
        }

        Object[] values = {"fun onAdLoaded"};
        Log.d("halo_ads", kotlin.collections.ArraysKt.joinToString(values, " ", "", "", -1, "...", null));
    }

    public final void showAd(long delay) {
        // Nothing is scheduled unless isDismissing is true. The log below runs either way.
        if (loader.dismissing) {
            Function0<Unit> callback = new ShowAdCallback();
            // A zero or negative delay means the wait has already passed, so the callback runs at
            // once.
            if (delay <= 0L) {
                callback.invoke();
            } else {
                Object[] values = {"Calling with delay=" + delay};
                Log.d("halo_ads", kotlin.collections.ArraysKt.joinToString(values, " ", "", "", -1, "...", null));
                CoroutineDispatcher dispatcher = Dispatchers.getDefault();
                // The delayed path passes delay and callback to CallWithDelayCoroutine in a newly
                // launched coroutine.
                BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getMain()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> CallWithDelayCoroutine.callWithDelay(delay, callback, continuation));
            }
        }

        Object[] values = {"showAd, delay", delay};
        Log.d("halo_ads", kotlin.collections.ArraysKt.joinToString(values, " ", "", "", -1, "...", null));
    }

    /* Launches ShowAdContinuation in the activity's lifecycle scope. */
    public final class ShowAdCallback extends Lambda<Unit> implements Function0<Unit> {
        @Override
        public Unit invoke() {
            LifecycleOwnerKt.getLifecycleScope(activity).launchWhenStarted((scope, continuation) -> {
                AdLoader owner = getOwner();
                // Dismissing comes before load, so the dialog is closed when loading starts.
                owner.loader.hideDialog();
                owner.getAdDisplayer().load(owner.activity);
                return Unit.INSTANCE;
            });
            return Unit.INSTANCE;
        }

        /**
         * Gives ShowAdContinuation access to the enclosing loader.
         */
        public AdLoader getOwner() {
            return AdLoader.this;
        }

        public ShowAdCallback() {
            super(0);
        }
    }
}
