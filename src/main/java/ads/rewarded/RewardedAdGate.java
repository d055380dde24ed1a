/*
 * Connects a confirmation to a rewarded ad: confirming loads the ad so it can be shown, and an
 * earned reward unlocks through a RewardUnlocker. The controller gets the gate's unlock as its
 * reward action and a no-op as its finish action. The interstitial gate is passed through for the
 * controller's fallback on a failed load.
 */
package ads.rewarded;

import app.ads.base.AdLoader;
import app.ads.config.AdConfig;
import app.ads.core.RewardUnlocker;
import app.ads.core.Unlocker;
import ads.interstitial.AdGate;

import h.b.c.k_2;

public final class RewardedAdGate implements AdConfirmListener {
    public final AdLoader adController;

    public final Unlocker lockHandler;

    public RewardedAdGate(k_2 activity, AdGate interstitialController) {
        // Assigned before the controller is built, so the unlock reference finds it whenever the
        // reward fires.
        lockHandler = new RewardUnlocker(activity);
        // function reference to this gate's unlock()
        final class UnlockReference extends k.n.b.i_2 implements k.n.a.a<k.j_2> {
            UnlockReference(RewardedAdGate gate) {
                super(0, gate, RewardedAdGate.class, "unlock", "unlock()V", 0);
            }

            @Override
            public k.j_2 a() {
                ((RewardedAdGate) h_3).lockHandler.unlock(null);
                return k.j_2.a;
            }
        }
        // Used as the finish action, so closing the ad does nothing here beyond the controller's
        // own reload.
        final class NoOpCallback extends k.n.b.k_2 implements k.n.a.a<k.j_2> {
            NoOpCallback() {
                super(0);
            }

            @Override
            public k.j_2 a() {
                return k.j_2.a;
            }
        }
        adController = new RewardedAdController(
                activity
                , interstitialController
                , new UnlockReference(this)
                , new NoOpCallback()
        );
    }

    @Override // ads.rewarded.AdConfirmListener
    public void onConfirm() {
        // When the setting is exactly 2, confirming starts no load. Otherwise the ad is loaded
        // and shown once loaded.
        if (AdConfig.adLoadTimeoutSeconds != 2) {
            adController.loadAd(true);
        }
    }
}
