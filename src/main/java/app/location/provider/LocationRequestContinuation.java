package app.location.provider;

import android.location.Location;

import e.d.b.b.j.b0;
import e.d.b.b.j.e0;
import e.d.b.b.j.f0;
import e.d.b.b.j.i_2;
import e.d.b.b.j.t;

import java.util.concurrent.Executor;

import k.j_2;
import k.n.b.k_2;

/**
 * Block run by callWhenResumed. It asks the client for its last known location and passes the
 * task's outcome to LocationTaskListener, which resumes the continuation.
 */
public final class LocationRequestContinuation extends k_2 implements k.n.a.a<j_2> {
    public final k.l.d continuation;
    public final FusedLocationSource source;

    public LocationRequestContinuation(k.l.d continuation, FusedLocationSource fusedLocationSource) {
        super(0);
        this.continuation = continuation;
        this.source = fusedLocationSource;
    }

    @Override
    public Object a() {
        i_2<Location> lastLocationTask = this.source.client.e();
        LocationTaskListener locationTaskListener = new LocationTaskListener<>(this);
        e0 taskImpl = (e0) lastLocationTask;
        Executor executor = e.d.b.b.j.k_2.a;
        b0 listenerQueue = taskImpl.b_3;
        int i = f0.a;
        listenerQueue.b(new t<>(executor, locationTaskListener));
        taskImpl.r();
        // Returns at once. The location reaches the caller later, only through the listener.
        return j_2.a;
    }
}
