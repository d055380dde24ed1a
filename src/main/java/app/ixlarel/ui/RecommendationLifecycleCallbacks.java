/*
 * Application-wide activity callbacks registered by IxlaRelSdk.initialize. Only the resume
 * callback acts: for each resumed AppCompatActivity it starts a coroutine in that activity's
 * lifecycle scope that runs RateAppCoroutineKt.showRateAppDialog with this instance and the
 * activity. The public fields are not touched here; they are reachable by showRateAppDialog
 * through the instance it receives. The other callbacks only check their arguments for null.
 */
package app.ixlarel.ui;

import android.app.Activity;
import android.app.Application;
import android.graphics.Bitmap;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.LifecycleOwnerKt;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class RecommendationLifecycleCallbacks implements Application.ActivityLifecycleCallbacks {
    /**
     * Bitmap field kept on this shared instance; not read or written in this class.
     */
    public Bitmap iconBitmap;
    /**
     * Flag kept on this shared instance; not read or written in this class.
     */
    public boolean reviewInProgress;

    @Override
    public void onActivityCreated(Activity activity, Bundle bundle) {
        Intrinsics.checkNotNullParameter(activity, "activity");
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
    }

    @Override
    public void onActivityPaused(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        Intrinsics.checkNotNullParameter(bundle, "outState");
    }

    @Override
    public void onActivityStarted(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
    }

    @Override
    public void onActivityStopped(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
    }

    @Override
    public void onActivityResumed(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        // Activities not of type AppCompatActivity are ignored.
        if (activity instanceof AppCompatActivity) {
            AppCompatActivity compatActivity = (AppCompatActivity) activity;
            // lifecycleScope is cancelled when the activity is destroyed, ending the coroutine
            // with it; every resume, including a return from another screen, launches a new one.
            BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(compatActivity), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> RateAppCoroutineKt.showRateAppDialog(this, compatActivity, continuation));
        }
    }
}
