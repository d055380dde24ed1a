/*
 * Tracks the foreground activity through lifecycle callbacks and builds ad requests that carry the
 * last known device location. onActivityStarted and onActivityResumed store a weak reference to
 * the activity, and onActivityDestroyed clears it. buildAdRequest uses that activity to ask for a
 * location fix. LocationListener2 writes the result into the shared lastLocation field, and
 * buildAdRequest attaches lastLocation to the request when one is known.
 */
package app.ads.core;

import android.app.Activity;
import android.app.Application;
import android.location.Location;
import android.os.Bundle;

import androidx.activity.ComponentActivity;

import e.d.b.b.f.e.q;
import e.d.b.b.j.e0;
import e.d.b.b.j.f0;
import e.d.b.b.j.x;

import h.r.s;

import java.lang.ref.WeakReference;
import java.util.concurrent.Executor;

import k.n.b.j_2;

public final class LocationTracker implements Application.ActivityLifecycleCallbacks {
    public static final LocationTracker INSTANCE = new LocationTracker();
    public static Application application;
    /**
     * Weak so that a finished activity can still be collected; it is read only through
     * getCurrentActivity.
     */
    public static WeakReference<Activity> currentActivity;
    public static long lastLocationTime;
    public static boolean isTracking;
    public static Location lastLocation;

    public final e.d.b.b.a.e_2 buildAdRequest() {
        e.d.b.b.a.e_2.a builder = new e.d.b.b.a.e_2.a();
        ComponentActivity activity = getCurrentActivity();
        // Without a current activity no location is requested and application is not checked, but
        // the request is still built.
        if (activity != null) {
            Application app = application;
            if (app != null) {
                boolean hasPermission = h.i.c.a.a(app, "android.permission.ACCESS_COARSE_LOCATION") == 0;
                s lifecycle = activity.h_3;
                j_2.d(lifecycle, "activity.lifecycle");
                boolean isStarted = lifecycle.c.compareTo(h.r.k_2.b.STARTED) >= 0;
                // A fix is requested only when the coarse location check returned 0 and the
                // activity's lifecycle state is at or past STARTED in enum order.
                if (hasPermission && isStarted) {
                    e.d.b.b.c.m.a.g_2<q> api = e.d.b.b.g.c.a;
                    e.d.b.b.g.a client = new e.d.b.b.g.a(activity);
                    j_2.d(client, "LocationServices.getFuse\u2026nProviderClient(activity)");
                    e.d.b.b.j.i_2<Location> task = client.e();
                    LocationListener2 locationListener = LocationListener2.INSTANCE;
                    e0 taskImpl = (e0) task;
                    Executor executor = e.d.b.b.j.k_2.a;
                    int ignored = f0.a;
                    // The returned task gets LocationListener2 as its listener, so any fix goes
                    // into lastLocation instead of being returned here.
                    x listenerTask = new x<>(executor, locationListener);
                    taskImpl.b_3.b(listenerTask);
                    e0.a.j(activity).k(listenerTask);
                    taskImpl.r();
                }
            } else {
                j_2.k("application");
                throw null;
            }
        }
        // The request takes whatever lastLocation holds at this point, so a fix the listener
        // stores afterwards only reaches later requests.
        Location location = lastLocation;
        if (location != null) {
            builder.a.j = location;
        }
        e.d.b.b.a.e_2 request = new e.d.b.b.a.e_2(builder);
        j_2.d(request, "builder.build()");
        return request;
    }

    public final h.b.c.k_2 getCurrentActivity() {
        Activity activity;
        WeakReference<Activity> weakReference = currentActivity;
        if (weakReference != null) {
            activity = weakReference.get();
        } else {
            activity = null;
        }
        // Returns null when there is no reference, when the reference was cleared, or when the
        // activity is not an h.b.c.k_2.
        if (activity instanceof h.b.c.k_2) {
            return (h.b.c.k_2) activity;
        }
        return null;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle bundle) {
        j_2.e(activity, "activity");
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        j_2.e(activity, "activity");
        // Cleared for any destroyed activity, even one that is not the current one, until the next
        // start or resume sets it again.
        currentActivity = null;
    }

    @Override
    public void onActivityPaused(Activity activity) {
        j_2.e(activity, "activity");
    }

    @Override
    public void onActivityResumed(Activity activity) {
        j_2.e(activity, "activity");
        currentActivity = new WeakReference<>(activity);
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        j_2.e(activity, "activity");
        j_2.e(outState, "outState");
    }

    @Override
    public void onActivityStarted(Activity activity) {
        j_2.e(activity, "activity");
        currentActivity = new WeakReference<>(activity);
    }

    @Override
    public void onActivityStopped(Activity activity) {
        j_2.e(activity, "activity");
    }
}
