/*
 * Holds a timeout length and a callback, and owns at most one running job, which is started with
 * TimerStartCoroutine.
 */
package app.ads.core;

import f.a.a.n;
import f.a.d1;
import f.a.k0;
import f.a.x;

import k.n.b.j_2;

public final class TimeoutTimer {
    public final long timeoutMillis;
    public final k.n.a.a<k.j_2> onTimeout;
    public d1 job;

    public TimeoutTimer(long timeoutMillis2, k.n.a.a<k.j_2> onTimeout2) {
        j_2.e(onTimeout2, "stopListenerCallback");
        this.timeoutMillis = timeoutMillis2;
        this.onTimeout = onTimeout2;
    }

    public final void setActive(boolean z) {
        // Any previous job is handed to e.d.b.c.a.y and dropped first, so repeated setActive(true)
        // calls leave only the newest job.
        d1 d1Var = this.job;
        if (d1Var != null) {
            e.d.b.c.a.y(d1Var, null, 1, null);
        }
        this.job = null;
        if (z) {
            x dispatcher = k0.a;
            this.job = e.d.b.c.a.g0(e.d.b.c.a.a(n.b), null, null, new TimerStartCoroutine(this, null), 3, null);
        }
    }
}
