package app.location.provider;

import android.app.Activity;
import android.content.Context;
import android.location.Location;
import android.os.Looper;

import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;

import e.d.b.b.a.a0.b.o0;
import e.d.b.b.c.m.k.e0;
import e.d.b.b.c.m.k.f0;
import e.d.b.b.c.m.k.g0;
import e.d.b.b.c.m.k.n;
import e.d.b.b.f.e.q;
import e.d.b.b.f.e.u;

import h.b.c.k_2;

import java.util.List;

import k.l.i_2;

/**
 * Location reader backed by the fused provider client. The priority picks the request accuracy,
 * and results arrive on a main looper.
 */
public final class FusedLocationSource extends LocationReader {
    public final e.d.b.b.g.a client;
    public final e.d.b.b.g.b listener;
    public final Looper looper;
    public final int priority;
    public final Context context2;

    public FusedLocationSource(Context context, LocationCallback locationCallback, RequestParams requestParams, int i) {
        super(context, locationCallback, requestParams);
        e.d.b.b.g.a providerClient;
        this.context2 = context;
        this.priority = i;
        this.listener = new e.d.b.b.g.b() {
            @Override
            public final void a(LocationResult locationResult) {
                Location location = null;
                if (locationResult != null) {
                    // Only the newest location in a batch is forwarded, which is the last element.
                    // A null or empty result forwards null.
                    int size = locationResult.g.size();
                    if (size != 0) {
                        List<Location> locations = locationResult.g;
                        size--;
                        location = locations.get(size);
                    }
                }
                FusedLocationSource.this.handleNewLocation(location);
            }
        };
        // When the context is a k_2, the client is built from it as an activity. Otherwise it is
        // built from the plain context.
        k_2 activity = context instanceof k_2 ? (k_2) context : null;
        if (activity != null) {
            e.d.b.b.c.m.a.g_2<q> api = e.d.b.b.g.c.a;
            providerClient = new e.d.b.b.g.a(activity);
        } else {
            e.d.b.b.c.m.a.g_2<q> api = e.d.b.b.g.c.a;
            providerClient = new e.d.b.b.g.a(context);
        }
        this.client = providerClient;
        Activity activity2 = context instanceof k_2 ? (k_2) context : null;
        Looper mainLooper;
        // Falls back to the process main looper when there is no activity or it gives no looper.
        if (activity2 == null || (mainLooper = activity2.getMainLooper()) == null) {
            mainLooper = Looper.getMainLooper();
        }
        this.looper = mainLooper;
    }

    @Override
    public Object fetchLastLocation(k.l.d<? super Location> continuation) {
        // The request starts once the host reaches resumed state. The location comes back through
        // the continuation given to LocationRequestContinuation.
        i_2 safeContinuation = new i_2<>(e.d.b.c.a.Z(continuation));
        callWhenResumed(new LocationRequestContinuation(safeContinuation, this));
        Object obj = safeContinuation.b();
        return obj;
    }

    @Override
    public void requestUpdates(UpdateParams updateParams) {
        LocationRequest locationRequest = new LocationRequest();
        long j = updateParams.minTimeInterval;
        LocationRequest.L0(j);
        locationRequest.h = j;
        // Unless set explicitly, the fastest interval defaults to a sixth of the interval, e.g.
        // 6000 ms gives 1000 ms. It is then overwritten just below.
        if (!locationRequest.j) {
            double d = (double) j;
            Double.isNaN(d);
            Double.isNaN(d);
            Double.isNaN(d);
            locationRequest.i = (long) (d / 6.0d);
        }
        long fastestInterval = updateParams.minTimeInterval;
        LocationRequest.L0(fastestInterval);
        // Marking it explicit makes the fastest interval equal to minTimeInterval, so updates
        // never arrive faster than the requested interval.
        locationRequest.j = true;
        locationRequest.i = fastestInterval;
        float f = (float) updateParams.minDistanceInterval;
        // A negative displacement is rejected. Zero means no distance filter.
        if (f < 0.0f) {
            StringBuilder sb = new StringBuilder(37);
            sb.append("invalid displacement: ");
            sb.append(f);
            throw new IllegalArgumentException(sb.toString());
        }
        locationRequest.m = f;
        int i = this.priority;
        int requestPriority;
        // Priorities 0, 1 and 2 map to high accuracy (100), balanced power (102) and low power
        // (104). Any other value throws here.
        if (i == 0) {
            requestPriority = 100;
        } else if (i == 1) {
            requestPriority = 102;
        } else if (i == 2) {
            requestPriority = 104;
        } else {
            throw new IllegalArgumentException();
        }
        locationRequest.K0(requestPriority);
        e.d.b.b.g.a providerClient = this.client;
        e.d.b.b.g.b locationResultListener = this.listener;
        Looper looper = this.looper;
        u request = new u(locationRequest, u.r, null, false, false, false, null, false, false, null, Long.MAX_VALUE);
        if (looper == null) {
            o0.m(Looper.myLooper() != null, "Can't create handler inside thread that has not called Looper.prepare()");
            looper = Looper.myLooper();
        }
        e.d.b.b.c.m.k.k_2 listenerHolder = e.d.b.b.c.k_2.m(locationResultListener, looper, e.d.b.b.g.b.class.getSimpleName());
        e.d.b.b.g.k_2 unregisterCall = new e.d.b.b.g.k_2(providerClient, listenerHolder);
        e.d.b.b.g.i_2 registerCall = new e.d.b.b.g.i_2(providerClient, unregisterCall, locationResultListener, null, request, listenerHolder);
        n registration = new n<>(null);
        registration.a = registerCall;
        registration.b = unregisterCall;
        registration.c = listenerHolder;
        o0.b(true, "Must set register function");
        o0.b(registration.b != null, "Must set unregister function");
        o0.b(registration.c != null, "Must set holder");
        e.d.b.b.c.m.k.k_2.a listenerKey = registration.c.c;
        o0.j(listenerKey, "Key must not be null");
        e.d.b.b.c.m.k.k_2 holder = registration.c;
        g0 registerMethod = new g0(registration, holder, null, true);
        e.d.b.b.c.m.k.q unregisterMethod = new f0(registration, listenerKey);
        Runnable runnable = e0.g;
        o0.j(holder.c, "Listener has already been released.");
        o0.j(unregisterMethod.a, "Listener has already been released.");
        // The registration is keyed by this.listener. stop() removes updates by that same object,
        // so the listener must stay one instance for the source's lifetime.
        providerClient.j.b(providerClient, registerMethod, unregisterMethod, runnable);
    }

    @Override
    public void stop() {
        this.client.f(this.listener);
    }
}
