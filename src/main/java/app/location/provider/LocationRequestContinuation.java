/*
 * Asks the fused client for its last known location when invoked, and has a LocationTaskListener
 * handle completion on the main thread, where it resumes the stored continuation.
 * FusedLocationSource.fetchLastLocation creates this block and passes it to callWhenResumed, so
 * the request starts when that call runs invoke.
 */
package app.location.provider;

import android.location.Location;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskExecutors;

import java.util.concurrent.Executor;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class LocationRequestContinuation extends Lambda<Unit> implements Function0<Unit> {
    public final Continuation continuation;
    public final FusedLocationSource source;

    public LocationRequestContinuation(Continuation continuation, FusedLocationSource fusedLocationSource) {
        super(0);
        this.continuation = continuation;
        this.source = fusedLocationSource;
    }

    @Override
    public Unit invoke() {
        Task<Location> lastLocationTask = this.source.client.getLastLocation();
        LocationTaskListener locationTaskListener = new LocationTaskListener<>(this);
        Executor executor = TaskExecutors.MAIN_THREAD;
        lastLocationTask.addOnCompleteListener(executor, locationTaskListener);
        return Unit.INSTANCE;
    }
}
