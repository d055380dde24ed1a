package app.ixlarel.ui;

import android.app.Activity;
import android.app.Application;
import android.graphics.Bitmap;
import android.os.Bundle;

import k.n.b.j_2;

/**
 * Only onActivityResumed does work. The other callbacks just check their arguments.
 */
public final class RecommendationLifecycleCallbacks implements Application.ActivityLifecycleCallbacks {
    public Bitmap iconBitmap;
    public boolean resumed;

    @Override
    public void onActivityCreated(Activity activity, Bundle bundle) {
        j_2.e(activity, "activity");
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        j_2.e(activity, "activity");
    }

    @Override
    public void onActivityPaused(Activity activity) {
        j_2.e(activity, "activity");
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
        j_2.e(activity, "activity");
        j_2.e(bundle, "outState");
    }

    @Override
    public void onActivityStarted(Activity activity) {
        j_2.e(activity, "activity");
    }

    @Override
    public void onActivityStopped(Activity activity) {
        j_2.e(activity, "activity");
    }

    @Override
    public void onActivityResumed(Activity activity) {
        j_2.e(activity, "activity");
        // Activities not of type h.b.c.k_2 are ignored.
        if (activity instanceof h.b.c.k_2) {
            h.b.c.k_2 compatActivity = (h.b.c.k_2) activity;
            // A new RateAppCoroutine is launched on every resume, not once per activity, with this
            // callback object passed in.
            e.d.b.c.a.g0(h.r.r.a(compatActivity), null, null, new RateAppCoroutine(this, compatActivity, null), 3, null);
        }
    }
}
