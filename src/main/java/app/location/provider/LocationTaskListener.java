package app.location.provider;

import android.location.Location;

import e.d.b.b.j.i_2;

/**
 * Completion listener for the last-location task, which resumes the suspended fetch with the
 * task's result.
 */
public final class LocationTaskListener<TResult> implements e.d.b.b.j.d<Location> {
    public final LocationRequestContinuation requestBlock;

    public LocationTaskListener(LocationRequestContinuation locationRequestContinuation) {
        this.requestBlock = locationRequestContinuation;
    }

    @Override
    public final void a(i_2<Location> task) {
        LocationRequestContinuation locationRequestContinuation = this.requestBlock;
        k.l.d continuation = locationRequestContinuation.continuation;
        FusedLocationSource fusedLocationSource = locationRequestContinuation.source;
        Object obj;
        try {
            // Reading the result may throw. It is caught here, so this listener never throws into
            // the task's executor.
            obj = task.h();
        } catch (Throwable error) {
            obj = e.d.b.c.a.L(error);
        }
        // A failed task resumes the caller with no location
        if (obj instanceof k.f_2.a) {
            obj = null;
        }
        continuation.e(obj);
    }
}
