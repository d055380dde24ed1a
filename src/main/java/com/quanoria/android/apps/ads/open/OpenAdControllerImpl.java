package com.quanoria.android.apps.ads.open;

import android.app.Activity;

import app.ads.base.AdDisplayer;
import app.ads.config.AdConfig;
import app.ads.core.CounterStore;
import app.ads.core.CounterStoreImpl;
import app.ads.core.LocationTracker;
import ads.open.OpenAdListener;
import ads.open.OpenAdManager;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ProcessLifecycleOwner;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import kotlinx.coroutines.BuildersKt;

import java.lang.ref.WeakReference;

import kotlin.jvm.internal.Intrinsics;

/**
 * Process-wide singleton deciding when to load or show an app-open ad. A non-null pendingAction
 * marks an attempt in progress.
 */
public final class OpenAdControllerImpl implements OpenAdListener, DefaultLifecycleObserver {
	public static final OpenAdControllerImpl NO_INSTANCE = null;
	public static final OpenAdListener instance = new OpenAdControllerImpl();

	public final CounterStore impressionCounter = new CounterStoreImpl("openKey");
	public kotlin.jvm.functions.Function0<kotlin.Unit> pendingAction;
	public final FullScreenContentCallback openListener = new FullScreenContentCallback() {
			@Override
			public void onAdDismissedFullScreenContent() {
				LocationTracker.lastLocationTime = System.currentTimeMillis();
				LocationTracker.isTracking = false;
				OpenAdControllerImpl.this.appOpenLoader.show();
				// Both listener outcomes run the pending action, so the in-progress marker is
				// cleared either way.
				OpenAdControllerImpl.runPendingAction(OpenAdControllerImpl.this);
			}

			@Override
			public void onAdFailedToShowFullScreenContent(AdError adError) {
				Intrinsics.checkNotNullParameter(adError, "adError");
				OpenAdControllerImpl.this.appOpenLoader.clear();
				OpenAdControllerImpl.runPendingAction(OpenAdControllerImpl.this);
			}

			@Override
			public void onAdShowedFullScreenContent() {
				// While tracking is true, h never sets shouldRetryImmediate.
				LocationTracker.isTracking = true;
			}
		};
	public final AdDisplayer appOpenLoader = new OpenAdManager(openListener);

	/**
	 * Runs the action and then clears it, so anything the action stores in pendingAction is
	 * discarded.
	 */
	public static final void runPendingAction(OpenAdControllerImpl controller) {
		kotlin.jvm.functions.Function0<kotlin.Unit> action = controller.pendingAction;
		if (action != null) {
			action.invoke();
		}

		controller.pendingAction = null;
	}

	@Override
	public void onStart(LifecycleOwner owner) {
		Intrinsics.checkNotNullParameter(owner, "owner");
		WeakReference<Activity> activityRef = LocationTracker.currentActivity;
		Activity currentActivity = activityRef != null ? activityRef.get() : null;
		AppCompatActivity activity = (currentActivity instanceof AppCompatActivity) ? (AppCompatActivity) currentActivity : null;
		if (activity != null) {
			kotlin.jvm.functions.Function0<kotlin.Unit> noOpCallback = () -> kotlin.Unit.INSTANCE;
			// An attempt already in progress makes this call a no-op, and the counter is not
			// incremented.
			if (this.pendingAction == null) {
				int openCount = this.impressionCounter.increment(null);
				boolean shouldRetryImmediate = false;
				// All four must hold. E.g. with lastLocationTime 1000 and cacheExpiryMillis 4000,
				// only calls after time 5000 qualify.
				if (openCount >= AdConfig.retryCount
						&& AdConfig.cacheExpiryMillis + LocationTracker.lastLocationTime < System.currentTimeMillis()
						&& !LocationTracker.isTracking && AdConfig.adLoadTimeoutSeconds != 2) {
					shouldRetryImmediate = true;
				}

				// Marks the attempt busy before loading or showing. When retrying, the marker
				// stays until a listener outcome runs runPendingAction.
				this.pendingAction = noOpCallback;
				if (shouldRetryImmediate) {
					this.impressionCounter.reset(null);
				}

				if (this.appOpenLoader.isReady()) {
					if (shouldRetryImmediate) {
						this.appOpenLoader.load(activity);
					}
				} else {
					this.appOpenLoader.show();
					if (shouldRetryImmediate) {
						BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(activity), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, (scope, continuation) -> {
							runPendingAction(this);
							return kotlin.Unit.INSTANCE;
						});
					}
				}

				// Without a retry nothing will call the listener, so the marker is cleared here.
				if (!shouldRetryImmediate) {
					kotlin.jvm.functions.Function0<kotlin.Unit> action = this.pendingAction;
					if (action != null) {
						action.invoke();
					}

					this.pendingAction = null;
				}
			}
		}

	}

	@Override
	public void onComplete() {
		LifecycleOwner processLifecycleOwner = ProcessLifecycleOwner.get();
		Intrinsics.checkNotNullExpressionValue(processLifecycleOwner, "ProcessLifecycleOwner.get()");
		processLifecycleOwner.getLifecycle().addObserver(this);
	}

	private OpenAdControllerImpl() {
	}

	@Override
	public void onResume(LifecycleOwner owner) {
		DefaultLifecycleObserver.super.onResume(owner);
	}

	@Override
	public void onDestroy(LifecycleOwner owner) {
		DefaultLifecycleObserver.super.onDestroy(owner);
	}

	@Override
	public void onCreate(LifecycleOwner owner) {
		DefaultLifecycleObserver.super.onCreate(owner);
	}

	@Override
	public void onPause(LifecycleOwner owner) {
		DefaultLifecycleObserver.super.onPause(owner);
	}

	@Override
	public void onStop(LifecycleOwner owner) {
		DefaultLifecycleObserver.super.onStop(owner);
	}
}
