/*
 * Supplies locations from the Google Play services fused location provider. The constructor builds
 * the client and picks the looper for callbacks. requestUpdates turns UpdateParams and the
 * priority into a LocationRequest and registers the listener, which passes the last location of
 * each batch, or null, to handleNewLocation. stop unregisters that same listener.
 * fetchLastLocation suspends until the client's last known location arrives.
 */
package app.location.provider;

import android.app.Activity;
import android.content.Context;
import android.location.Location;
import android.os.Looper;

import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationServices;

import androidx.appcompat.app.AppCompatActivity;

import java.util.List;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.SafeContinuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

public final class FusedLocationSource extends LocationReader {
    public final FusedLocationProviderClient client;
    public final com.google.android.gms.location.LocationCallback listener;
    public final Looper looper;
    /**
     * Expected to be 0, 1 or 2, which requestUpdates maps to a request priority; any other value
     * makes requestUpdates throw.
     */
    public final int priority;
    public final Context context2;

    public FusedLocationSource(Context context, LocationCallback locationCallback, RequestParams requestParams, int i) {
        super(context, locationCallback, requestParams);
        FusedLocationProviderClient providerClient;
        this.context2 = context;
        this.priority = i;
        this.listener = new com.google.android.gms.location.LocationCallback() {
            @Override
            public final void onLocationResult(LocationResult locationResult) {
                Location location = null;
                if (locationResult != null) {
                    int size = locationResult.getLocations().size();
                    if (size != 0) {
                        List<Location> locations = locationResult.getLocations();
                        // Takes the last entry of the batch. A null or empty result sends null to
                        // handleNewLocation.
                        size--;
                        location = locations.get(size);
                    }
                }
                FusedLocationSource.this.handleNewLocation(location);
            }
        };
        // When the context is an AppCompatActivity, the client is built from it. Otherwise it is
        // built from the plain context.
        AppCompatActivity activity = context instanceof AppCompatActivity ? (AppCompatActivity) context : null;
        if (activity != null) {
            providerClient = LocationServices.getFusedLocationProviderClient(activity);
        } else {
            providerClient = LocationServices.getFusedLocationProviderClient(context);
        }
        this.client = providerClient;
        Activity activity2 = context instanceof AppCompatActivity ? (AppCompatActivity) context : null;
        Looper mainLooper;
        // The activity's main looper is used when it is present, and otherwise the process main
        // looper, so update callbacks run on the main thread.
        if (activity2 == null || (mainLooper = activity2.getMainLooper()) == null) {
            mainLooper = Looper.getMainLooper();
        }
        this.looper = mainLooper;
    }

    @Override
    public Object fetchLastLocation(Continuation<? super Location> continuation) {
        // Wraps the caller's continuation so it is resumed once. callWhenResumed runs
        // LocationRequestContinuation, and the task listener later resumes it. getOrThrow returns
        // the location if the resume has already happened; otherwise it returns the suspend
        // marker, so the coroutine suspends.
        SafeContinuation<Location> safeContinuation = new SafeContinuation<>(IntrinsicsKt.intercepted(continuation));
        callWhenResumed(new LocationRequestContinuation(safeContinuation, this));
        Object obj = safeContinuation.getOrThrow();
        return obj;
    }

    @Override
    public void requestUpdates(UpdateParams updateParams) {
        LocationRequest locationRequest = new LocationRequest();
        long j = updateParams.minTimeInterval;
        locationRequest.setInterval(j);
        if (!locationRequest.isFastestIntervalExplicitlySet()) {
            double d = (double) j;
            Double.isNaN(d);
            Double.isNaN(d);
            Double.isNaN(d);
            // Example: a minTimeInterval of 6000 ms gives 1000 ms here.
            locationRequest.setFastestInterval((long) (d / 6.0d));
        }
        long fastestInterval = updateParams.minTimeInterval;
        // This replaces the value set above, so the fastest interval always equals
        // minTimeInterval, which is 6000 ms in the example.
        locationRequest.setFastestInterval(fastestInterval);
        float f = (float) updateParams.minDistanceInterval;
        // A negative displacement is rejected before it reaches the request; zero is allowed.
        if (f < 0.0f) {
            StringBuilder sb = new StringBuilder(37);
            sb.append("invalid displacement: ");
            sb.append(f);
            throw new IllegalArgumentException(sb.toString());
        }
        locationRequest.setSmallestDisplacement(f);
        int i = this.priority;
        int requestPriority;
        // Maps priority 0, 1 and 2 to the request values 100, 102 and 104, and throws for any
        // other value.
        if (i == 0) {
            requestPriority = 100;
        } else if (i == 1) {
            requestPriority = 102;
        } else if (i == 2) {
            requestPriority = 104;
        } else {
            throw new IllegalArgumentException();
        }
        locationRequest.setPriority(requestPriority);
        FusedLocationProviderClient providerClient = this.client;
        com.google.android.gms.location.LocationCallback locationResultListener = this.listener;
        Looper looper = this.looper;
        // this.looper is set in the constructor. The fallback uses the calling thread's looper and
        // fails fast if that thread has none.
        if (looper == null) {
            Preconditions.checkState(Looper.myLooper() != null, "Can't create handler inside thread that has not called Looper.prepare()");
            looper = Looper.myLooper();
        }
        providerClient.requestLocationUpdates(locationRequest, locationResultListener, looper);
    }

    @Override
    public void stop() {
        // Removes the same listener instance that requestUpdates registered, so this source stops
        // receiving batches.
        this.client.removeLocationUpdates(this.listener);
    }
}
