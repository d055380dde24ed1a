/*
 * Decides on each process-lifecycle h call whether to attempt an app-open ad, and runs a pending
 * action when the attempt ends. onComplete registers the singleton with the process lifecycle
 * owner. Each h call with a current activity increments a counter stored under openKey. Once the
 * counter reaches retryCount, and the expiry since the last stamped time has passed while tracking
 * is off and adStatus is not 2, it resets the counter and starts an attempt. The listener's
 * callbacks stamp the time, toggle LocationTracker.tracking, show or clear the loader, then run
 * and clear pendingAction.
 */
package com.quanoria.android.apps.ads.open;

import android.app.Activity;

import app.ads.base.AdDisplayer;
import app.ads.config.AdConfig;
import app.ads.core.CounterStore;
import app.ads.core.CounterStoreImpl;
import app.ads.core.LocationTracker;
import ads.open.OpenAdCoroutine;
import ads.open.OpenAdListener;
import ads.open.OpenAdManager;

import e.d.b.b.a.a;
import e.d.b.b.a.l_2;

import h.b.c.k_2;
import h.r.c0;
import h.r.d;
import h.r.e_2;
import h.r.q;
import h.r.r;

import java.lang.ref.WeakReference;

import k.n.b.j_2;

public final class OpenAdControllerImpl implements OpenAdListener, e_2 {
	public static final OpenAdControllerImpl NO_INSTANCE = null;
	public static final OpenAdListener instance = new OpenAdControllerImpl();

	public final CounterStore impressionCounter = new CounterStoreImpl("openKey");
	/**
	 * Non-null while an attempt is under way; h does nothing until it is cleared.
	 */
	public k.n.a.a<k.j_2> pendingAction;
	public final l_2 openListener = new l_2() {
			@Override
			public void a() {
				// Stamps the time that h compares with cacheExpiryMillis, and clears tracking so
				// later attempts are not blocked.
				LocationTracker.lastLocationTime = System.currentTimeMillis();
				LocationTracker.tracking = false;
				OpenAdControllerImpl.this.appOpenLoader.show();
				OpenAdControllerImpl.runPendingAction(OpenAdControllerImpl.this);
			}

			@Override
			public void b(a adError) {
				j_2.e(adError, "adError");
				// On error the loader is cleared and the pending action still runs, so the attempt
				// ends either way.
				OpenAdControllerImpl.this.appOpenLoader.clear();
				OpenAdControllerImpl.runPendingAction(OpenAdControllerImpl.this);
			}

			@Override
			public void c() {
				// Setting tracking makes the condition in h false until callback a clears it.
				LocationTracker.tracking = true;
			}
		};
	public final AdDisplayer appOpenLoader = new OpenAdManager(openListener);

	/**
	 * Runs the action at most once and then nulls it, so the next h call can start a new attempt.
	 */
	public static final void runPendingAction(OpenAdControllerImpl controller) {
		k.n.a.a<k.j_2> action = controller.pendingAction;
		if (action != null) {
			action.a();
		}

		controller.pendingAction = null;
	}

	@Override
	public void h(q owner) {
		j_2.e(owner, "owner");
		WeakReference<Activity> activityRef = LocationTracker.currentActivity;
		Activity currentActivity = activityRef != null ? activityRef.get() : null;
		// Only a current activity of type k_2 qualifies; otherwise the call does nothing and the
		// counter is not touched.
		k_2 activity = (currentActivity instanceof k_2) ? (k_2) currentActivity : null;
		if (activity != null) {
			NoOpCallback noOpCallback = NoOpCallback.instance;
			if (this.pendingAction == null) {
				int openCount = this.impressionCounter.increment(null);
				boolean shouldRetryImmediate = false;
				// For example, with retryCount 3, the third qualifying call can attempt if at
				// least cacheExpiryMillis has passed since lastLocationTime.
				if (openCount >= AdConfig.retryCount
						&& AdConfig.cacheExpiryMillis + LocationTracker.lastLocationTime < System.currentTimeMillis()
						&& !LocationTracker.tracking && AdConfig.adStatus != 2) {
					shouldRetryImmediate = true;
				}

				// The no-op placeholder marks an attempt as busy until a listener callback or the
				// branch below clears it.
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
						e.d.b.c.a.g0(r.a(activity), null, null, new OpenAdCoroutine(this, activity, null), 3, null);
					}
				}

				// When no attempt is made, the placeholder runs and is cleared at once, so the
				// next h call is not blocked.
				if (!shouldRetryImmediate) {
					k.n.a.a<k.j_2> action = this.pendingAction;
					if (action != null) {
						action.a();
					}

					this.pendingAction = null;
				}
			}
		}

	}

	@Override
	public void onComplete() {
		c0 processLifecycleOwner = c0.o;
		j_2.d(processLifecycleOwner, "ProcessLifecycleOwner.get()");
		// Registering with the process-wide owner makes h fire for the app as a whole rather than
		// for one activity.
		processLifecycleOwner.l.a(this);
	}

	private OpenAdControllerImpl() {
	}

	@Override
	public void a(q owner) {
		d.d(this, owner);
	}

	@Override
	public void b(q owner) {
		d.b(this, owner);
	}

	@Override
	public void c(q owner) {
		d.a(this, owner);
	}

	@Override
	public void g(q owner) {
		d.c(this, owner);
	}

	@Override
	public void i(q owner) {
		d.f(this, owner);
	}
}
