/*
 * Coroutine body that shows a BaseDialog through an activity's support fragment manager, tagged
 * with the dialog's simple class name. Before the body runs, create makes a new copy bound to a
 * completion, and invokeSuspend then performs the show. invoke performs the same show directly.
 * The body never suspends, so it finishes in one step.
 */
package ui.dialog;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

@DebugMetadata(c = "com.quanoria.android.apps.gps.odometer.ui.dialog.BaseDialog$show$1", f = "BaseDialog.kt", l = {}, m = "invokeSuspend")
public final class ShowDialogCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final BaseDialog dialog;
    public final AppCompatActivity activity;

    @Override
    public final Object invoke(Object receiver, Object continuation) {
        Continuation completion = (Continuation) continuation;

        Intrinsics.checkNotNullParameter(completion, "completion");
        DialogFragment dialog = this.dialog;
        FragmentActivity activity = this.activity;
        completion.getContext();
        Unit unit = Unit.INSTANCE;
        ResultKt.throwOnFailure(unit);
        // The simple class name is the tag, so one dialog class shown twice shares one tag.
        dialog.show(activity.getSupportFragmentManager(), dialog.getClass().getSimpleName());
        return unit;
    }

    public ShowDialogCoroutine(BaseDialog baseDialog, AppCompatActivity activity, Continuation completion) {
        super(2, completion);
        this.dialog = baseDialog;
        this.activity = activity;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        Intrinsics.checkNotNullParameter(completion, "completion");
        // The copy keeps the same dialog and activity, so only the completion differs between
        // runs.
        return (Continuation<Unit>) (Continuation) new ShowDialogCoroutine(this.dialog, this.activity, completion);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // A failure handed in as the resume value is rethrown before the fragment manager is
        // touched.
        ResultKt.throwOnFailure(result);
        this.dialog.show(this.activity.getSupportFragmentManager(), this.dialog.getClass().getSimpleName());
        return Unit.INSTANCE;
    }
}
