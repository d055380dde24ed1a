package app.ads.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.util.Log;

import kotlinx.coroutines.CoroutineScope;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.LifecycleOwnerKt;

import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

/**
 * Base for ad dialogs. Subclasses build the dialog and report whether parameters were set.
 */
public abstract class BaseDialog extends DialogFragment {

    public abstract boolean hasParams();

    public abstract Dialog createDialog(AppCompatActivity activity);

    /**
     * Runs DismissCoroutine through the activity-bound helper. Throwables inside it are logged,
     * not passed back to this caller.
     */
    public void hideAdLoader(AppCompatActivity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        Log.d("halo_ads", "starting ad hide");
        LifecycleOwnerKt.getLifecycleScope(activity).launchWhenStarted(new DismissCoroutine(null));
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        if (getActivity() instanceof AppCompatActivity) {
            AppCompatActivity activity = (AppCompatActivity) getActivity();
            if (activity != null) {
                if (!hasParams()) {
                    hideAdLoader(activity);
                }
                Dialog dialog = createDialog(activity);
                if (dialog != null) {
                    return dialog;
                }
            }
            // plain dialog with the fragment's theme
            Dialog onCreateDialog = new Dialog(requireContext(), getTheme());
            Intrinsics.checkNotNullExpressionValue(onCreateDialog, "super.onCreateDialog(savedInstanceState)");
            return onCreateDialog;
        }
        Dialog onCreateDialog2 = new Dialog(requireContext(), getTheme());
        Intrinsics.checkNotNullExpressionValue(onCreateDialog2, "super.onCreateDialog(savedInstanceState)");
        return onCreateDialog2;
    }

    final class DismissCoroutine extends SuspendLambda implements Function2<CoroutineScope, kotlin.coroutines.Continuation<? super kotlin.Unit>, Object> {
        public Object scope;

        DismissCoroutine(kotlin.coroutines.Continuation completion) {
            super(2, completion);
        }

        @Override
        public final kotlin.coroutines.Continuation<kotlin.Unit> create(Object obj, kotlin.coroutines.Continuation<?> completion) {
            Intrinsics.checkNotNullParameter(completion, "completion");
            DismissCoroutine coroutine = new DismissCoroutine(completion);
            coroutine.scope = obj;
            return (kotlin.coroutines.Continuation<kotlin.Unit>) (kotlin.coroutines.Continuation) coroutine;
        }

        @Override
        public final Object invoke(CoroutineScope obj, kotlin.coroutines.Continuation<? super kotlin.Unit> completion) {
            Intrinsics.checkNotNullParameter(completion, "completion");
            return ((DismissCoroutine) (kotlin.coroutines.Continuation) create(obj, completion)).invokeSuspend(kotlin.Unit.INSTANCE);
        }

        @Override
        public final Object invokeSuspend(Object obj) {
            Object result;
            kotlin.ResultKt.throwOnFailure(obj);
            CoroutineScope coroutineScope = (CoroutineScope) this.scope;
            try {
                BaseDialog.this.dismissAllowingStateLoss();
                result = kotlin.Unit.INSTANCE;
            } catch (Throwable th) {
                result = th;
            }
            Log.d("halo_ads", "hiding ad loader, exception " + (result instanceof Throwable ? result : null));
            return kotlin.Unit.INSTANCE;
        }
    }
}
