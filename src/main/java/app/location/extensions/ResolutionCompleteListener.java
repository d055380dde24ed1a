/*
 * Reacts to the outcome of a location settings check by opening the system screen that lets the
 * user resolve the settings. onComplete rethrows the task's failure as an ApiException. Only a
 * RESOLUTION_REQUIRED status on an activity that is not finishing, carrying a
 * ResolvableApiException with a PendingIntent, reaches startIntentSenderForResult; every other
 * outcome returns quietly.
 */
package app.location.extensions;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.IntentSender;

import com.google.android.gms.common.api.Status;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.ResolvableApiException;
import com.google.android.gms.location.LocationSettingsResponse;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import androidx.appcompat.app.AppCompatActivity;

import kotlin.jvm.internal.Intrinsics;

public final class ResolutionCompleteListener<TResult> implements OnCompleteListener<LocationSettingsResponse> {
    public final AppCompatActivity activity;

    public ResolutionCompleteListener(AppCompatActivity activity) { this.activity = activity; }

    @Override
    public final void onComplete(Task<LocationSettingsResponse> task) {
        Intrinsics.checkNotNullParameter(task, "task");
        try {
            // A successful task returns here and the method ends with nothing to do, because the
            // response value is not used.
            task.getResult(ApiException.class);
        } catch (ApiException exception) {
            // Let the user resolve the problem when the failure can be resolved
            if (exception.getStatusCode() == CommonStatusCodes.RESOLUTION_REQUIRED && !activity.isFinishing()) {
                ApiException apiException = (ResolvableApiException) (!(exception instanceof ResolvableApiException) ? null : exception);
                if (apiException == null) return;

                Activity act = activity;
                PendingIntent pendingIntent = ((ResolvableApiException) apiException).getResolution();
                if (pendingIntent == null) return;

                try {
                    // Request code 56 is the value the activity's result callback receives for
                    // this screen, so any handler there must match it.
                    act.startIntentSenderForResult(pendingIntent.getIntentSender(), 56, null, 0, 0, 0);
                } catch (IntentSender.SendIntentException sendException) {
                    // sneakyThrow never returns; the throw keyword only satisfies the compiler,
                    // and the caller sees the original SendIntentException unchanged.
                    throw sneakyThrow(sendException);
                }
            }
        }
    }

    // Rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Generic casts are erased at run time, so this throws the given object itself without
        // wrapping.
        throw (T) thrown;
    }
}
