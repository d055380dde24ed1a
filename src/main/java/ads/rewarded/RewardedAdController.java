/*
 * Drives one rewarded ad through loading, showing and its outcome, on top of the AdLoader base.
 * The constructor builds two callback objects and hands them to a RewardedAdManager. loadCallback
 * passes success to onAdLoaded and routes failures. rewardCallback runs onRewarded when the reward
 * is earned or the ad fails to show, and when the ad closes it runs the finish action and loads
 * the next ad. For load error code 3, when showAfterLoad is set, the interstitial gate is shown
 * instead and afterwards runs both the reward and finish actions.
 */
package ads.rewarded;

import android.app.Application;
import android.util.Log;
import android.widget.Toast;

import app.ads.base.AdDisplayer;
import app.ads.base.AdLoader;
import app.ads.core.LocationTracker;
import ads.interstitial.AdGate;

import e.d.b.b.a.e0.c;
import e.d.b.b.a.e0.d;

import h.b.c.k_2;

public final class RewardedAdController extends AdLoader {
    public final AdGate interstitialController;
    /**
     * The same action passed to the base constructor, kept here so the callbacks can run it
     * directly.
     */
    public final k.n.a.a<k.j_2> onFinished2;
    public final k.n.a.a<k.j_2> onRewarded;

    public final AdDisplayer adManager;
    public final c rewardCallback;
    public final d loadCallback;

    @Override // app.ads.base.AdLoader
    public void onFailedToLoad() {
        // A toast (duration 0, the short length) appears only when showAfterLoad is set; the base
        // handling runs in both cases.
        if (this.showAfterLoad) {
            Application application = LocationTracker.application;
            Toast.makeText(application, com.quanoria.android.apps.gps.odometer.R.string.noAdvert, 0).show();
        }
        super.onFailedToLoad();
    }

    public RewardedAdController(k_2 activity, AdGate interstitialController, k.n.a.a<k.j_2> onRewarded, k.n.a.a<k.j_2> onFinished) {
        super(activity, onFinished);
        this.interstitialController = interstitialController;
        this.onRewarded = onRewarded;
        this.onFinished2 = onFinished;
        rewardCallback = new c() {
            @Override // e.d.b.b.a.e0.c
            public void a() {
                // On close the shared time is stamped, the flow finishes, and the next ad is
                // requested at once with loadAd(false).
                LocationTracker.lastLocationTime = System.currentTimeMillis();
                RewardedAdController.this.onFinished2.a();
                RewardedAdController.this.loadAd(false);
                Object[] values = {"rewarded ad closed"};
                Log.d("halo_ads", k.k.b.b(values, " ", null, null, 0, null, null, 62));
            }
            @Override
            public void b(int errorCode) {
                // A failure to show still runs onRewarded, the same action as an earned reward.
                onRewarded.a();
                Object[] values = {e.b.a.a.a.d("rewarded ad failed to show ", errorCode)};
                Log.d("halo_ads", k.k.b.b(values, " ", null, null, 0, null, null, 62));
            }
            @Override
            public void c(e.d.b.b.a.e0.a rewardItem) {
                onRewarded.a();
                Object[] values = {"rewarded ad successful, user earned reward"};
                Log.d("halo_ads", k.k.b.b(values, " ", null, null, 0, null, null, 62));
            }
        };

        loadCallback = new d() {
            @Override // e.d.b.b.a.e0.d
            public void a(int error) {
                // Only code 3 gets the interstitial fallback, and only while showAfterLoad is set;
                // any other code, or code 3 without showAfterLoad, goes to onFailedToLoad.
                if (error == 3) {
                    final class AfterRewardAction extends k.n.b.k_2 implements k.n.a.a<k.j_2> {
                        AfterRewardAction() {
                            super(0);
                        }
                        @Override // k.n.a.a
                        public k.j_2 a() {
                            // Reward first, then the finish action, once the interstitial gate
                            // invokes this.
                            onRewarded.a();
                            onFinished2.a();
                            return k.j_2.a;
                        }
                    }
                    AfterRewardAction afterRewardAction = new AfterRewardAction();
                    if (showAfterLoad) {
                        interstitialController.showAd(null, afterRewardAction);
                    } else {
                        onFailedToLoad();
                    }
                } else {
                    onFailedToLoad();
                }
                // Runs after either branch for every failure code, so the manager's isLoaded reads
                // false after any failed load.
                adManager.clear();
                Object[] values = {e.b.a.a.a.d("rewarded ad failed to load ", error)};
                Log.d("halo_ads", k.k.b.b(values, " ", null, null, 0, null, null, 62));
            }
            @Override // e.d.b.b.a.e0.d
            public void b() {
                onAdLoaded();
                Object[] values = {"rewarded ad loaded"};
                Log.d("halo_ads", k.k.b.b(values, " ", null, null, 0, null, null, 62));
            }
        };

        // Built last because it needs both callbacks; they read adManager only when invoked, and
        // the manager's constructor only stores them.
        adManager = new RewardedAdManager(activity, rewardCallback, loadCallback);
    }

    @Override // app.ads.base.AdLoader
    public AdDisplayer getAdDisplayer() {
        return this.adManager;
    }
}
