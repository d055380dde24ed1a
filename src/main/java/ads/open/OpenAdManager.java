package ads.open;

import android.app.Application;
import android.os.RemoteException;
import android.util.Log;

import app.ads.base.AdDisplayer;
import app.ads.config.AdConfig;
import app.ads.core.LocationTracker;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;

import kotlinx.coroutines.CoroutineScope;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.LifecycleOwnerKt;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

/**
 * Holds at most one loaded open ad. load() replaces it, and isLoaded() treats it as stale after a
 * fixed age.
 */
public final class OpenAdManager implements AdDisplayer {
    /**
     * 14400000 ms is 4 hours. An ad loaded at time T counts as loaded until T + 14400000.
     */
    public final long timeoutMillis = 14400000;
    public final FullScreenContentCallback fullScreenCallback;

    /**
     * Set at construction and reset only by a successful load, so the age check measures from the
     * last successful load.
     */
    public long loadTimeMillis = System.currentTimeMillis();

    public final AppOpenAd.AppOpenAdLoadCallback loadCallback = new AppOpenAd.AppOpenAdLoadCallback() {
        @Override
        public void onAppOpenAdFailedToLoad(LoadAdError loadAdError) {
            // A failed load leaves no ad, so isLoaded() returns false and show() displays nothing.
            appOpenAd = null;
            Object[] values = {"open ad failed to load " + loadAdError};
            Log.d("halo_ads", kotlin.collections.ArraysKt.joinToString(values, " ", "", "", -1, "...", null));
        }

        @Override
        public void onAppOpenAdLoaded(AppOpenAd ad) {
            appOpenAd = ad;
            loadTimeMillis = System.currentTimeMillis();
            Object[] values = {"open ad loaded"};
            Log.d("halo_ads", kotlin.collections.ArraysKt.joinToString(values, " ", "", "", -1, "...", null));
        }
    };

    public AppOpenAd appOpenAd;

    public OpenAdManager(FullScreenContentCallback fullScreenContentCallback) {
        this.fullScreenCallback = fullScreenContentCallback;
    }

    @Override
    public void show() {
        // Drop any previous ad first, so a failed or throwing load never leaves the old one
        // showable.
        appOpenAd = null;

        final Application application = LocationTracker.application;
        final String adUnitId = AdConfig.bannerAdUnitId;
        // A missing ad unit id throws before any request is built.
        if (adUnitId == null) {
            throw new IllegalArgumentException("Required value was null.".toString());
        }
        final AdRequest adRequest = LocationTracker.INSTANCE.buildAdRequest();
        final AppOpenAd.AppOpenAdLoadCallback callback = loadCallback;

        AppOpenAd.load(application, adUnitId, adRequest, AppOpenAd.APP_OPEN_AD_ORIENTATION_PORTRAIT, callback);
    }

    @Override
    public void load(final AppCompatActivity activity) {
        // coroutine run in the activity's lifecycle scope that shows the loaded ad
        final class ShowAdTask extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
            ShowAdTask(Continuation completion) {
                super(2, completion);
            }

            @Override // k.n.a.p
            public final Object invoke(CoroutineScope scope, Continuation<? super Unit> completion) {
                return ((ShowAdTask) (Continuation) create(scope, completion)).invokeSuspend(Unit.INSTANCE);
            }

            @Override
            public final Object invokeSuspend(Object result) {
                ResultKt.throwOnFailure(result);
                // The time is stamped before showing, and even when no ad is loaded.
                LocationTracker.lastLocationTime = System.currentTimeMillis();
                AppOpenAd ad = appOpenAd;
                // The age limit is not checked here; callers rely on isLoaded() for that.
                if (ad != null) {
                    ad.show(activity, fullScreenCallback);
                }
                return Unit.INSTANCE;
            }

            @Override
            public final Continuation<Unit> create(Object value, Continuation<?> completion) {
                return (Continuation<Unit>) (Continuation) new ShowAdTask(completion);
            }
        }
        // Runs in the activity's lifecycle scope, so the show is cancelled if the activity is
        // destroyed first.
        LifecycleOwnerKt.getLifecycleScope(activity).launchWhenCreated(new ShowAdTask(null));
    }

    @Override
    public boolean isReady() {
        // Loaded at 1,000 ms, the ad stays loaded until 14,401,000 ms.
        return appOpenAd != null && timeoutMillis + loadTimeMillis > System.currentTimeMillis();
    }

    @Override
    public void clear() {
        appOpenAd = null;
    }
}
