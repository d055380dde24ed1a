/*
 * Ties banner, interstitial and rewarded ad handling to one activity's lifecycle. The constructor
 * registers this object as an observer. When callback c runs, it builds an adaptive banner in the
 * configured container, resets the AdGate controller and, if usesRewarded is set, confirms through
 * the rewarded gate. Callbacks a, g and b forward resume, pause and destroy to the banner, and b
 * also unregisters the object. showAd and awaitShowAd both go through the lazily made AdGateImpl;
 * the second wraps the completion in a continuation so a coroutine can suspend until the ad flow
 * ends.
 */
package com.quanoria.android.apps.ads.main;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import app.ads.banner.BannerAdView;
import app.ads.banner.BannerLifecycle;
import app.ads.config.AdConfig;
import app.ads.core.AdvertRegistry;
import app.ads.core.LocationTracker;
import ads.interstitial.AdGate;
import ads.interstitial.AdGateImpl;
import ads.rewarded.AdConfirmListener;
import ads.rewarded.RewardedAdGate;
import ads.settings.AdSettings;
import ads.settings.AdvertViewerParameters;

import e.d.b.b.a.h_2;
import e.d.b.b.f.a.ik;

import h.b.c.k_2;
import h.r.e_2;
import h.r.q;
import h.r.s;

import k.c;
import k.l.i_2;
import k.n.b.j_2;

public final class AdvertViewerImpl implements AdSettings, e_2 {
	public final k_2 activity;
	public final AdvertViewerParameters viewerParameters;
	/**
	 * Both holders are built from the factories declared in the constructor and read through
	 * getValue.
	 */
	public final c controllerLazy$delegate;
	public final c overlayLazy$delegate;
	/**
	 * Null until c builds a banner; every lifecycle forward checks for null, so a screen without
	 * adContainerId gets no banner calls.
	 */
	public BannerLifecycle adInstance;

	@Override
	public void b(q owner) {
		j_2.e(owner, "owner");
		BannerLifecycle bannerlifecycle = this.adInstance;
		if (bannerlifecycle != null) {
			bannerlifecycle.onDestroy();
		}
		// Teardown order is banner first, then the registry entry, then removal of this observer
		// from the activity's lifecycle registry.
		AdvertRegistry.Holder.INSTANCE.unregister(this);
		s lifecycleRegistry = activity.h_3;
		lifecycleRegistry.d("removeObserver");
		lifecycleRegistry.b_3.j(this);
	}

	@Override
	public void c(q owner) {
		j_2.e(owner, "owner");
		Integer containerId = viewerParameters.adContainerId;
		// With no container id, no banner is created and adInstance is left unchanged.
		if (containerId != null) {
			int containerIdInt = containerId.intValue();
			View viewById = activity.findViewById(containerIdInt);
			j_2.d(viewById, "activity.findViewById(it)");
			RelativeLayout adContainer = (RelativeLayout) viewById;
			BannerAdView bannerAdView = new BannerAdView(activity);
			j_2.e(adContainer, "adContainer");
			// When AdConfig.adStatus is 2, no ad view is built, but the empty BannerAdView is
			// still stored as adInstance below.
			if (AdConfig.adStatus != 2) {
				h_2 adView = new h_2(bannerAdView.activity);
				DisplayMetrics metrics = new DisplayMetrics();
				Display display;
				// API 30 and later read the display from the activity; older levels use the window
				// manager's default display.
				if (Build.VERSION.SDK_INT >= 30) {
					display = bannerAdView.activity.getDisplay();
				} else {
					WindowManager windowManager = bannerAdView.activity.getWindowManager();
					j_2.d(windowManager, "activity.windowManager");
					display = windowManager.getDefaultDisplay();
				}
				if (display != null) {
					display.getRealMetrics(metrics);
				}
				float density = metrics.density;
				float containerWidth = adContainer.getWidth();
				// Width in dp is the container's pixel width, or the full display width when the
				// container reports 0, divided by density; for example, 1080 px at density 2.625
				// gives 411 dp.
				int adWidth = (int) ((containerWidth == 0.0F ? metrics.widthPixels : containerWidth) / density);
				Context context = bannerAdView.activity;
				e.d.b.b.a.f_2 presetSize = e.d.b.b.a.f_2.g;
				Handler mainHandler = ik.b;
				Resources resources;
				DisplayMetrics displayMetrics;
				Configuration configuration;
				int screenHeightDp;
				// If the context, resources, metrics or configuration are missing, the value falls
				// back to -1, which selects the preset size o below.
				if (context != null && (resources = (context.getApplicationContext() != null ? context.getApplicationContext() : context)
						.getResources()) != null && (displayMetrics = resources.getDisplayMetrics()) != null
						&& (configuration = resources.getConfiguration()) != null) {
					int orientation = configuration.orientation;
					// heightPixels is divided by density and rounded; for example, 2340 px at
					// density 2.625 gives 891.
					screenHeightDp = Math.round((orientation == orientation ? displayMetrics.heightPixels
							: displayMetrics.widthPixels) / displayMetrics.density);
				} else {
					screenHeightDp = -1;
				}
				// Anchored adaptive banner size for the current orientation
				e.d.b.b.a.f_2 adSize;
				if (screenHeightDp == -1) {
					adSize = e.d.b.b.a.f_2.o;
				} else {
					// The height cap is the smaller of 90 and 15% of that value: 891 gives
					// round(133.65) = 134, so the cap is 90.
					int maxHeight = Math.min(90, Math.round(screenHeightDp * 0.15F));
					float ratio;
					float baseHeight;
					int scaledHeight;
					// Width bands scale a reference banner (728x90, 468x60 or 320x50) in
					// proportion, with fixed heights of 81 and 68 in the gaps between bands; for
					// example, 411 falls in the last band, and 411/320*50 = 64.2 rounds to 64.
					if (adWidth > 655) {
						ratio = adWidth / 728.0F;
						baseHeight = 90.0F;
						scaledHeight = Math.round(ratio * baseHeight);
					} else if (adWidth > 632) {
						scaledHeight = 81;
					} else if (adWidth > 526) {
						ratio = adWidth / 468.0F;
						baseHeight = 60.0F;
						scaledHeight = Math.round(ratio * baseHeight);
					} else if (adWidth > 432) {
						scaledHeight = 68;
					} else {
						ratio = adWidth / 320.0F;
						baseHeight = 50.0F;
						scaledHeight = Math.round(ratio * baseHeight);
					}
					// Height is clamped between 50 and maxHeight, and 50 wins when maxHeight is
					// below it; the 411 example gives a 411x64 size.
					int height = Math.max(Math.min(scaledHeight, maxHeight), 50);
					adSize = new e.d.b.b.a.f_2(adWidth, height);
				}
				adSize.d = true;
				j_2.d(adSize, "AdSize.getCurrentOrienta\u2026AdSize(activity, adWidth)");
				adView.setAdSize(adSize);
				String adUnitId = AdConfig.bannerAdUnitId;
				// A missing banner unit id throws here, after the size is set but before the view
				// is added to the container.
				if (adUnitId == null) {
					throw new IllegalArgumentException("Required value was null.".toString());
				}
				adView.setAdUnitId(adUnitId);
				adView.setAdListener(bannerAdView.adListener);
				// Gravity 17 centers the banner both horizontally and vertically in the container.
				adContainer.setGravity(17);
				adContainer.addView(adView);
				adView.a(LocationTracker.INSTANCE.buildAdRequest());
				bannerAdView.adView = adView;
			}
			this.adInstance = bannerAdView;
		}

		getController().reset();
		// The rewarded gate is first read here, and only when usesRewarded is set.
		if (viewerParameters.usesRewarded) {
			((AdConfirmListener) this.overlayLazy$delegate.getValue()).onConfirm();
		}

	}

	@Override
	public void showAd(String key, Integer fallbackTrigger, final k.n.a.a<k.j_2> displayer) {
		j_2.e(displayer, "completion");
		getController().showIfNeeded(key, fallbackTrigger, displayer);
	}

	@Override
	public Object awaitShowAd(String key, Integer fallbackTrigger, k.l.d<? super k.j_2> frame) {
		// ContinuationResumer resumes this continuation with Unit when the controller calls the
		// completion. If that has not happened yet, the result is COROUTINE_SUSPENDED and the
		// caller suspends.
		i_2 safeContinuation = new i_2<>(e.d.b.c.a.Z(frame));
		ContinuationResumer completion = new ContinuationResumer(safeContinuation);
		j_2.e(completion, "completion");
		getController().showIfNeeded(key, fallbackTrigger, completion);
		Object result = safeContinuation.b();
		if (result == k.l.j.a.COROUTINE_SUSPENDED) {
			j_2.e(frame, "frame");
		}

		return result;
	}

	@Override
	public void a(q owner) {
		j_2.e(owner, "owner");
		BannerLifecycle bannerlifecycle = this.adInstance;
		if (bannerlifecycle != null) {
			bannerlifecycle.onResume();
		}

	}

	@Override
	public void g(q owner) {
		j_2.e(owner, "owner");
		BannerLifecycle bannerlifecycle = this.adInstance;
		if (bannerlifecycle != null) {
			bannerlifecycle.onPause();
		}

	}

	@Override
	public void h(q owner) {
		// Callbacks h and i keep the interface's default behaviour.
		h.r.d.e(this, owner);
	}

	@Override
	public void i(q owner) {
		h.r.d.f(this, owner);
	}

	public final AdGate getController() {
		return (AdGate) this.controllerLazy$delegate.getValue();
	}

	public AdvertViewerImpl(k_2 activity, AdvertViewerParameters viewerParameters) {
		j_2.e(activity, "activity");
		j_2.e(viewerParameters, "parameters");
		this.activity = activity;
		this.viewerParameters = viewerParameters;
		final class ControllerFactory extends k.n.b.k_2 implements k.n.a.a<AdGateImpl> {
			ControllerFactory() {
				super(0);
			}

			@Override
			public AdGateImpl a() {
				return new AdGateImpl(AdvertViewerImpl.this.activity);
			}
		}
		// Both factories capture this instance, so the rewarded gate is given whatever
		// getController returns at the moment it is first built.
		this.controllerLazy$delegate = h.u.e_2.a.b(new ControllerFactory());
		final class RewardedGateFactory extends k.n.b.k_2 implements k.n.a.a<RewardedAdGate> {
			RewardedGateFactory() {
				super(0);
			}

			@Override
			public RewardedAdGate a() {
				return new RewardedAdGate(AdvertViewerImpl.this.activity, AdvertViewerImpl.this.getController());
			}
		}
		this.overlayLazy$delegate = h.u.e_2.a.b(new RewardedGateFactory());
		// Registration comes last, so lifecycle callbacks only reach this object after both lazy
		// fields are assigned.
		activity.h_3.a(this);
	}
}
