package app.ads.core;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.Job;

import kotlin.jvm.internal.Intrinsics;

/**
 * Owns at most one job at a time.
 */
public final class TimeoutTimer {
    public final long timeoutMillis;
    public final kotlin.jvm.functions.Function0<kotlin.Unit> onTimeout;
    public Job job;

    public TimeoutTimer(long timeoutMillis2, kotlin.jvm.functions.Function0<kotlin.Unit> onTimeout2) {
        Intrinsics.checkNotNullParameter(onTimeout2, "stopListenerCallback");
        this.timeoutMillis = timeoutMillis2;
        this.onTimeout = onTimeout2;
    }

    /**
     * Any earlier job is passed to y and forgotten before a new one starts. setActive(false)
     * leaves job null.
     */
    public final void setActive(boolean z) {
        Job d1Var = this.job;
        if (d1Var != null) {
            d1Var.cancel(null);
        }
        this.job = null;
        if (z) {
            CoroutineDispatcher dispatcher = Dispatchers.getDefault();
            this.job = BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getMain()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> TimerStartCoroutine.startTimer(this, continuation));
        }
    }
}
