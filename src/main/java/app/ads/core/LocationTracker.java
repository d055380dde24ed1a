package app.ads.core;

import android.app.Activity;
import android.app.Application;
import android.location.Location;
import android.os.Bundle;

import androidx.activity.ComponentActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.tasks.Task;

import androidx.lifecycle.Lifecycle;

import java.lang.ref.WeakReference;
import java.util.concurrent.Executor;

import kotlin.jvm.internal.Intrinsics;

/**
 * Keeps a weak reference to the latest started or resumed activity. Ad requests get the last known
 * location.
 */
public final class LocationTracker implements Application.ActivityLifecycleCallbacks {
    public static final LocationTracker INSTANCE = new LocationTracker();
    /**
     * Must be assigned before CounterStoreImpl, RewardUnlocker or buildAdRequest use it.
     */
    public static Application application;
    public static WeakReference<Activity> currentActivity;
    public static long lastLocationTime;
    public static boolean isTracking;
    public static Location lastLocation;

    /**
     * A location lookup starts only with coarse location permission and a lifecycle at least
     * STARTED. Its result can land after this returns, so the attached location may come from an
     * earlier call.
     */
    public final AdRequest buildAdRequest() {
        AdRequest.Builder builder = new AdRequest.Builder();
        ComponentActivity activity = getCurrentActivity();
        if (activity != null) {
            Application app = application;
            if (app != null) {
                // 0 is PackageManager.PERMISSION_GRANTED.
                boolean hasPermission = androidx.core.content.ContextCompat.checkSelfPermission(app, "android.permission.ACCESS_COARSE_LOCATION") == 0;
                Lifecycle lifecycle = activity.getLifecycle();
                Intrinsics.checkNotNullExpressionValue(lifecycle, "activity.lifecycle");
                boolean isStarted = lifecycle.getCurrentState().compareTo(Lifecycle.State.STARTED) >= 0;
                if (hasPermission && isStarted) {
                    FusedLocationProviderClient client = LocationServices.getFusedLocationProviderClient(activity);
                    Intrinsics.checkNotNullExpressionValue(client, "LocationServices.getFuse\u2026nProviderClient(activity)");
                    Task<Location> task = client.getLastLocation();
                    LocationListener2 locationListener = LocationListener2.INSTANCE;
                    task.addOnSuccessListener(activity, locationListener);
                }
            } else {
                // Throws only when an activity is present and application was never assigned.
                Intrinsics.throwUninitializedPropertyAccessException("application");
                throw null;
            }
        }
        // lastLocation is never cleared here, so it may be old.
        Location location = lastLocation;
        if (location != null) {
            builder.setLocation(location);
        }
        AdRequest request = builder.build();
        Intrinsics.checkNotNullExpressionValue(request, "builder.build()");
        return request;
    }

    /**
     * Null when nothing is tracked, the activity was collected, or it is not a k_2.
     */
    public final androidx.appcompat.app.AppCompatActivity getCurrentActivity() {
        Activity activity;
        WeakReference<Activity> weakReference = currentActivity;
        if (weakReference != null) {
            activity = weakReference.get();
        } else {
            activity = null;
        }
        if (activity instanceof androidx.appcompat.app.AppCompatActivity) {
            return (androidx.appcompat.app.AppCompatActivity) activity;
        }
        return null;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle bundle) {
        Intrinsics.checkNotNullParameter(activity, "activity");
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        // Any destroyed activity clears the reference, even if a different activity is current.
        currentActivity = null;
    }

    @Override
    public void onActivityPaused(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
    }

    @Override
    public void onActivityResumed(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        currentActivity = new WeakReference<>(activity);
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        Intrinsics.checkNotNullParameter(outState, "outState");
    }

    @Override
    public void onActivityStarted(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        currentActivity = new WeakReference<>(activity);
    }

    @Override
    public void onActivityStopped(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
    }
}
