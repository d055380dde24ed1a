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
import ads.settings.AdSettings;
import ads.settings.AdvertViewerParameters;

import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import kotlin.Lazy;
import kotlin.coroutines.SafeContinuation;
import kotlin.jvm.internal.Intrinsics;

/**
 * Attaches a banner to the activity and forwards its lifecycle events to that banner. Also owns
 * the interstitial gate and, when requested, the rewarded gate.
 */
public final class AdvertViewerImpl implements AdSettings, DefaultLifecycleObserver {
	public final AppCompatActivity activity;
	public final AdvertViewerParameters viewerParameters;
	public final Lazy controllerLazy$delegate;
	public BannerLifecycle adInstance;

	@Override
	public void onDestroy(LifecycleOwner owner) {
		Intrinsics.checkNotNullParameter(owner, "owner");
		BannerLifecycle bannerlifecycle = this.adInstance;
		if (bannerlifecycle != null) {
			bannerlifecycle.onDestroy();
		}
		AdvertRegistry.Holder.INSTANCE.unregister(this);
		Lifecycle lifecycleRegistry = activity.getLifecycle();
		lifecycleRegistry.removeObserver(this);
	}

	@Override
	public void onCreate(LifecycleOwner owner) {
		Intrinsics.checkNotNullParameter(owner, "owner");
		Integer containerId = viewerParameters.adContainerId;
		// Without a container id no banner is built and adInstance stays null. The gate reset and
		// rewarded confirmation below still run.
		if (containerId != null) {
			int containerIdInt = containerId.intValue();
			View viewById = activity.findViewById(containerIdInt);
			Intrinsics.checkNotNullExpressionValue(viewById, "activity.findViewById(it)");
			RelativeLayout adContainer = (RelativeLayout) viewById;
			BannerAdView bannerAdView = new BannerAdView(activity);
			Intrinsics.checkNotNullParameter(adContainer, "adContainer");
			// When adStatus is 2, a BannerAdView is still created and stored, but it gets no ad
			// view.
			if (AdConfig.adLoadTimeoutSeconds != 2) {
				AdView adView = new AdView(bannerAdView.activity);
				DisplayMetrics metrics = new DisplayMetrics();
				Display display;
				if (Build.VERSION.SDK_INT >= 30) {
					display = bannerAdView.activity.getDisplay();
				} else {
					WindowManager windowManager = bannerAdView.activity.getWindowManager();
					Intrinsics.checkNotNullExpressionValue(windowManager, "activity.windowManager");
					display = windowManager.getDefaultDisplay();
				}
				if (display != null) {
					display.getRealMetrics(metrics);
				}
				float density = metrics.density;
				float containerWidth = adContainer.getWidth();
				// An unmeasured container reports width 0, so the full screen width is used
				// instead. Pixels divided by density give dp, e.g. 1080 px / 2.625 = 411 dp.
				int adWidth = (int) ((containerWidth == 0.0F ? metrics.widthPixels : containerWidth) / density);
				Context context = bannerAdView.activity;
				Resources resources;
				DisplayMetrics displayMetrics;
				Configuration configuration;
				int screenHeightDp;
				if (context != null && (resources = (context.getApplicationContext() != null ? context.getApplicationContext() : context)
						.getResources()) != null && (displayMetrics = resources.getDisplayMetrics()) != null
						&& (configuration = resources.getConfiguration()) != null) {
					int orientation = configuration.orientation;
					// Screen height in dp, e.g. 1920 px / 2.625 = 731. -1 marks a missing context,
					// resources or configuration.
					screenHeightDp = Math.round((orientation == orientation ? displayMetrics.heightPixels
							: displayMetrics.widthPixels) / displayMetrics.density);
				} else {
					screenHeightDp = -1;
				}
				// Anchored adaptive banner size for the current orientation
				AdSize adSize;
				if (screenHeightDp == -1) {
					adSize = AdSize.INVALID;
				} else {
					// Height is capped at 15% of screen height and at 90 dp, e.g. 731 * 0.15 =
					// 110, so the cap is 90.
					int maxHeight = Math.min(90, Math.round(screenHeightDp * 0.15F));
					float ratio;
					float baseHeight;
					int scaledHeight;
					// Width bands: above 655 dp scale 728x90, 633–655 use 81, 527–632 scale
					// 468x60, 433–526 use 68, otherwise scale 320x50. E.g. 411 / 320 * 50 = 64.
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
					// The 50 dp floor wins over the cap. On a 300 dp tall screen the cap is 45,
					// yet the height is still 50.
					int height = Math.max(Math.min(scaledHeight, maxHeight), 50);
					adSize = new AdSize(adWidth, height);
				}
				Intrinsics.checkNotNullExpressionValue(adSize, "AdSize.getCurrentOrienta\u2026AdSize(activity, adWidth)");
				adView.setAdSize(adSize);
				String adUnitId = AdConfig.interstitialAdUnitId;
				// A missing unit id throws before the view is added to the container.
				if (adUnitId == null) {
					throw new IllegalArgumentException("Required value was null.".toString());
				}
				adView.setAdUnitId(adUnitId);
				adView.setAdListener(bannerAdView.listener);
				adContainer.setGravity(17);
				adContainer.addView(adView);
				adView.loadAd(LocationTracker.INSTANCE.buildAdRequest());
				bannerAdView.adView = adView;
			}
			// This is stored even when no ad view was built, so the pause, resume and destroy
			// calls still reach it.
			this.adInstance = bannerAdView;
		}

		getController().reset();

	}

	@Override
	public void showAd(String key, Integer fallbackTrigger, final kotlin.jvm.functions.Function0<kotlin.Unit> displayer) {
		Intrinsics.checkNotNullParameter(displayer, "completion");
		getController().showIfNeeded(key, fallbackTrigger, displayer);
	}

	@Override
	public Object awaitShowAd(String key, Integer fallbackTrigger, kotlin.coroutines.Continuation<? super kotlin.Unit> frame) {
		SafeContinuation safeContinuation = new SafeContinuation<>(kotlin.coroutines.intrinsics.IntrinsicsKt.intercepted(frame));
		kotlin.jvm.functions.Function0<kotlin.Unit> completion = () -> {
			safeContinuation.resumeWith(kotlin.Unit.INSTANCE);
			return kotlin.Unit.INSTANCE;
		};
		Intrinsics.checkNotNullParameter(completion, "completion");
		getController().showIfNeeded(key, fallbackTrigger, completion);
		Object result = safeContinuation.getOrThrow();
		if (result == kotlin.coroutines.intrinsics.IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
			kotlin.coroutines.jvm.internal.DebugProbesKt.probeCoroutineSuspended(frame);
		}

		return result;
	}

	@Override
	public void onResume(LifecycleOwner owner) {
		Intrinsics.checkNotNullParameter(owner, "owner");
		BannerLifecycle bannerlifecycle = this.adInstance;
		if (bannerlifecycle != null) {
			bannerlifecycle.onResume();
		}

	}

	@Override
	public void onPause(LifecycleOwner owner) {
		Intrinsics.checkNotNullParameter(owner, "owner");
		BannerLifecycle bannerlifecycle = this.adInstance;
		if (bannerlifecycle != null) {
			bannerlifecycle.onPause();
		}

	}

	@Override
	public void onStart(LifecycleOwner owner) {
		DefaultLifecycleObserver.super.onStart(owner);
	}

	@Override
	public void onStop(LifecycleOwner owner) {
		DefaultLifecycleObserver.super.onStop(owner);
	}

	public final AdGate getController() {
		return (AdGate) this.controllerLazy$delegate.getValue();
	}

	public AdvertViewerImpl(AppCompatActivity activity, AdvertViewerParameters viewerParameters) {
		Intrinsics.checkNotNullParameter(activity, "activity");
		Intrinsics.checkNotNullParameter(viewerParameters, "parameters");
		this.activity = activity;
		this.viewerParameters = viewerParameters;
		final class ControllerFactory extends kotlin.jvm.internal.Lambda<AdGateImpl> implements kotlin.jvm.functions.Function0<AdGateImpl> {
			ControllerFactory() {
				super(0);
			}

			@Override
			public AdGateImpl invoke() {
				return new AdGateImpl(AdvertViewerImpl.this.activity);
			}
		}
		this.controllerLazy$delegate = kotlin.LazyKt.lazy(new ControllerFactory());
		// Registration comes last so any callback it triggers finds both delegates already
		// assigned.
		activity.getLifecycle().addObserver(this);
	}
}
