/*
 * Declares the show-ad contract, in a callback form and a suspending form, together with its setup
 * helpers. AdSettingsBuilder collects optional values and, in initialize, writes them into
 * AdConfig statics with defaults. It then sets up the mobile ads SDK, registers LocationTracker
 * for activity lifecycle events and may start the open-ad controller. AdvertViewerFactory creates
 * an AdvertViewerImpl for an activity and registers it in AdvertRegistry.
 */
package ads.settings;

import android.app.Application;
import android.os.RemoteException;

import com.quanoria.android.apps.ads.main.AdvertViewerImpl;
import com.quanoria.android.apps.ads.open.OpenAdControllerImpl;

import app.ads.config.AdConfig;
import app.ads.core.AdvertRegistry;
import app.ads.core.LocationTracker;

import e.d.b.b.a.a0.b.o0;
import e.d.b.b.a.q;
import e.d.b.b.c.k_2;
import e.d.b.b.f.a.e0;
import e.d.b.b.f.a.il2;
import e.d.b.b.f.a.ja;
import e.d.b.b.f.a.pa;
import e.d.b.b.f.a.pm2;
import e.d.b.b.f.a.wn2;
import e.d.b.b.f.a.xn2;
import e.d.b.b.f.a.yn2;

import java.util.ArrayList;
import java.util.List;

import k.Unit;
import k.l.Continuation;
import k.n.a.Function0;

public interface AdSettings {

    /**
     * Always 0, since initialDefaultValue returns a constant.
     */
    int defaultValue = initialDefaultValue();

    static int initialDefaultValue() {
        return 0;
    }

    /**
     * Shows an ad for the key if needed.
     *
     * @param key The identifier for the counter.
     * @param threshold The count at which an ad is shown.
     * @param completion A lambda to be executed upon completion.
     */
    void showAd(String key, Integer threshold, Function0<Unit> completion);

    /**
     * Suspending version of showAd.
     *
     * @param key The identifier for the counter.
     * @param threshold The count at which an ad is shown.
     */
    Object awaitShowAd(final String key, final Integer threshold, Continuation<? super Unit> continuation);

    /**
     * Every field stays null until its setter runs, and initialize replaces each unset value with
     * a default.
     */
    final class AdSettingsBuilder {

        public ArrayList<String> testDevices = new ArrayList<>();

        public String bannerAdUnitId;

        public String rewardedAdUnitId;

        public String interstitialAdUnitId;

        public Long loadTimeout;

        public Long sessionCooldown;

        public Long initialDelay;

        public Integer environment;

        public Integer frequency;

        public Integer threshold;

        public String nativeAdUnitId;

        public final void initialize(Application application) {
            // Defaults: environment 1, threshold 6, frequency 2, initial delay 500 ms, load
            // timeout 10000 ms, cooldown 10000 ms.
            AdConfig.adLoadTimeoutSeconds = (environment != null) ? environment : 1;
            AdConfig.maxRetries = (threshold != null) ? threshold : 6;
            AdConfig.retryCount = (frequency != null) ? frequency : 2;
            AdConfig.reloadDelayMillis = (initialDelay != null) ? initialDelay : 500L;
            AdConfig.timeoutMillis = (loadTimeout != null) ? loadTimeout : 10000L;
            ArrayList<String> testDevices = this.testDevices;
            // AdConfig receives the builder's own list, so devices added after initialize also
            // show up there.
            AdConfig.testDeviceIds = testDevices;
            AdConfig.cacheExpiryMillis = (sessionCooldown != null) ? sessionCooldown : 10000L;
            // environment 1 uses the public test ad units
            if (environment != null && environment == 1) {
                // Only an explicitly set 1 reaches this branch; an unset environment still writes
                // 1 into adLoadTimeoutSeconds above but takes the else branch.
                AdConfig.interstitialAdUnitId = "ca-app-pub-3940256099942544/6300978111";
                AdConfig.nativeAdUnitId = "ca-app-pub-3940256099942544/1033173712";
                AdConfig.testDeviceId = "ca-app-pub-3940256099942544/5224354917";
                AdConfig.bannerAdUnitId = "ca-app-pub-3940256099942544/1033173712";
            } else {
                // Setters and fields cross over: setInterstitialAdUnitId reaches
                // interstitialAdUnitId, setNativeAdUnitId reaches nativeAdUnitId,
                // setRewardedAdUnitId reaches testDeviceId, and setOpenAdUnitId reaches
                // bannerAdUnitId.
                AdConfig.interstitialAdUnitId = rewardedAdUnitId;
                AdConfig.nativeAdUnitId = interstitialAdUnitId;
                AdConfig.testDeviceId = bannerAdUnitId;
                AdConfig.bannerAdUnitId = nativeAdUnitId;
            }
            LocationTracker tracker = LocationTracker.INSTANCE;
            LocationTracker.application = application;
            // Copies the test device ids into a fresh list; a null source leaves it empty.
            ArrayList arrayList = new ArrayList<>();
            List<String> testDeviceIds = AdConfig.testDeviceIds;
            arrayList.clear();
            if (testDeviceIds != null) {
                arrayList.addAll(testDeviceIds);
            }
            // The configuration carries only the test device list beyond the fixed arguments.
            q requestConfiguration = new q(-1, -1, null, arrayList, null);
            xn2 manager = xn2.c();
            o0.b(true, "Null passed to setRequestConfiguration.");
            // The new configuration replaces the old one under the manager's lock, so concurrent
            // readers see either one whole.
            synchronized (manager.b) {
                q previous = manager.g;
                manager.g = requestConfiguration;
                if (manager.c != null) {
                    previous.getClass();
                }
            }
            xn2 settingManager = xn2.c();
            synchronized (settingManager.b) {
                // Once this block sets d, later initialize calls skip the SDK setup.
                if (!settingManager.d && !settingManager.e_4) {
                    settingManager.d = true;
                    try {
                        if (ja.b == null) {
                            ja.b = new ja();
                        }
                        ja.b.a(application, null);
                        settingManager.b(application);
                        settingManager.c.P3(new pa());
                        settingManager.c.H0();
                        pm2 initializationStatus = settingManager.c;
                        initializationStatus.f7(null, new e.d.b.b.d.b<>(new wn2(settingManager, application)));
                        settingManager.g.getClass();
                        settingManager.g.getClass();
                        e0.a(application);
                        if (!((Boolean) il2.j.f.a(e0.M2)).booleanValue() && !settingManager.a().endsWith("0")) {
                            k_2.V2("Google Mobile Ads SDK initialization functionality unavailable for this session. Ad requests can be made at any time.");
                            settingManager.h = new yn2(settingManager);
                        }
                    } catch (RemoteException e) {
                        k_2.L2("MobileAdsSettingManager initialization failed", e);
                    }
                }
            }
            application.registerActivityLifecycleCallbacks(tracker);
            // The open-ad controller starts only when setOpenAdUnitId supplied a value.
            if (nativeAdUnitId != null) {
                OpenAdControllerImpl.instance.start();
            }
        }

        /**
         * Each setter returns this so calls can be chained before initialize.
         */
        public final AdSettingsBuilder addTestDevice(String testDevice) {
            testDevices.add(testDevice);
            return this;
        }

        public final AdSettingsBuilder setEnvironment(Integer environment) {
            this.environment = environment;
            return this;
        }

        public final AdSettingsBuilder setFrequency(Integer frequency) {
            this.frequency = frequency;
            return this;
        }

        public final AdSettingsBuilder setInitialDelay(Long delayMs) {
            this.initialDelay = delayMs;
            return this;
        }

        public final AdSettingsBuilder setInterstitialAdUnitId(String unitId) {
            this.rewardedAdUnitId = unitId;
            return this;
        }

        public final AdSettingsBuilder setLoadTimeout(Long timeoutMs) {
            this.loadTimeout = timeoutMs;
            return this;
        }

        public final AdSettingsBuilder setNativeAdUnitId(String unitId) {
            this.interstitialAdUnitId = unitId;
            return this;
        }

        public final AdSettingsBuilder setOpenAdUnitId(String openAdUnitId) {
            this.nativeAdUnitId = openAdUnitId;
            return this;
        }

        public final AdSettingsBuilder setRewardedAdUnitId(String unitId) {
            this.bannerAdUnitId = unitId;
            return this;
        }

        public final AdSettingsBuilder setSessionCooldown(Long cooldownMs) {
            this.sessionCooldown = cooldownMs;
            return this;
        }

        public final AdSettingsBuilder setThreshold(Integer threshold) {
            this.threshold = threshold;
            return this;
        }
    }

    final class AdvertViewerFactory {

        public static final AdvertViewerFactory INSTANCE = new AdvertViewerFactory();

        public AdvertViewerFactory() {}

        // bits of mask mark the optional arguments that take their default values
        public static AdSettings create(AdvertViewerFactory advertViewerFactory, h.b.c.k_2 activity, Integer adContainerId, boolean usesRewarded, int mask) {
            // Example: a mask of 6 ignores both passed values, giving a null adContainerId and
            // false for usesRewarded; a mask of 0 keeps both.
            if ((mask & 2) != 0) {
                adContainerId = null;
            }
            if ((mask & 4) != 0) {
                usesRewarded = false;
            }
            AdvertViewerImpl advertViewerImpl = new AdvertViewerImpl(activity, new AdvertViewerParameters(adContainerId, usesRewarded));
            // Registration happens before the caller gets the viewer back.
            AdvertRegistry.Holder.INSTANCE.register(advertViewerImpl);
            return advertViewerImpl;
        }
    }

}
