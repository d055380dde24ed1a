/*
 * Completes a suspended last-location fetch. When the fused client's task finishes, it resumes the
 * continuation held by LocationRequestContinuation with the task's location.
 */
package app.location.provider;

import android.location.Location;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import kotlin.Result;
import kotlin.ResultKt;
import kotlin.coroutines.Continuation;

public final class LocationTaskListener<TResult> implements OnCompleteListener<Location> {
    public final LocationRequestContinuation requestBlock;

    public LocationTaskListener(LocationRequestContinuation locationRequestContinuation) {
        this.requestBlock = locationRequestContinuation;
    }

    @Override
    public final void onComplete(Task<Location> task) {
        LocationRequestContinuation locationRequestContinuation = this.requestBlock;
        Continuation continuation = locationRequestContinuation.continuation;
        FusedLocationSource fusedLocationSource = locationRequestContinuation.source;
        Object obj;
        try {
            // getResult throws when the task failed or was cancelled, and that throwable becomes a
            // failure value.
            obj = task.getResult();
        } catch (Throwable error) {
            obj = ResultKt.createFailure(error);
        }
        // A failed task resumes the caller with no location
        if (obj instanceof Result.Failure) {
            obj = null;
        }
        // The continuation gets either the location or null; a successful task with a null result
        // also gives null.
        continuation.resumeWith(obj);
    }
}
