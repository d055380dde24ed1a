/*
 * Base for alert dialogs. Subclasses supply their texts through getDialogStrings() and may supply
 * a custom view, and onCreateDialog turns these into an AlertDialog whose buttons call back into
 * onClick. Only the positive button triggers an action, through onPositiveClick(). Showing is
 * delayed through the target fragment's lifecycle scope until that fragment is resumed. Results go
 * back to the target fragment's onActivityResult with the request code given when showing.
 * Subclasses that return false from shouldCancel() become non-cancelable once resumed.
 */
package ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwnerKt;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

public abstract class BaseDialog extends DialogFragment implements DialogInterface.OnClickListener {
    /**
     * Default answer of shouldCancel(); set to true in the constructor and never changed here.
     */
    public final boolean cancelable;

    /**
     * Called once per text field while the dialog is built, five times in all, so implementations
     * should be cheap and return the same values each time; any field may be null to leave it out.
     */
    public abstract DialogStrings getDialogStrings();

    /**
     * Does nothing by default; subclasses override it to report a result.
     */
    public void onPositiveClick() {
    }

    /**
     * The fragment must be non-null. A non-null request code makes that fragment the target, so
     * results reach its onActivityResult with that code; with null, any earlier target stays.
     */
    public void showFragment(Fragment fragment, Integer num) {
        Intrinsics.checkNotNullParameter(fragment, "fragment");
        if (num != null) {
            setTargetFragment(fragment, num.intValue());
        }
        // The show waits until the fragment reaches RESUMED, so the fragment manager is not
        // committed to while its state may be saved.
        LifecycleOwnerKt.getLifecycleScope(fragment).launchWhenResumed(new ShowFragmentCoroutine(fragment, null));
    }

    // Default-argument variant: the request code is always left out
    public static void showFragment(BaseDialog baseDialog, Fragment fragment, Integer num, int mask, Object ignored) {
        baseDialog.showFragment(fragment, null);
    }

    /**
     * Shows without changing the target fragment.
     */
    public void showFragment(Fragment fragment) {
        showFragment(fragment, null);
    }

    @Override
    public Dialog onCreateDialog(Bundle bundle) {
        // Only an AppCompatActivity host is accepted; any other host, or no host, ends in the
        // exception below.
        FragmentActivity hostActivity = getActivity();
        if (!(hostActivity instanceof AppCompatActivity)) {
            hostActivity = null;
        }
        AppCompatActivity activity = (AppCompatActivity) hostActivity;
        if (activity != null) {
            Intrinsics.checkNotNullParameter(activity, "activity");
            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            // A null view from createView leaves a plain dialog with only texts and buttons.
            View createView = createView(activity);
            if (createView != null) {
                builder.setView(createView);
            }
            // Each text is applied only when non-null, so a null field drops that title, message
            // or button entirely.
            String title = getDialogStrings().title;
            if (title != null) {
                builder.setTitle(title);
            }
            String message = getDialogStrings().message;
            if (message != null) {
                builder.setMessage(message);
            }
            String positiveButton = getDialogStrings().positiveButton;
            if (positiveButton != null) {
                // All three buttons share this fragment as listener; onClick tells them apart by
                // the which code.
                builder.setPositiveButton(positiveButton, this);
            }
            String negativeButton = getDialogStrings().negativeButton;
            if (negativeButton != null) {
                builder.setNegativeButton(negativeButton, this);
            }
            String neutralButton = getDialogStrings().neutralButton;
            if (neutralButton != null) {
                builder.setNeutralButton(neutralButton, this);
            }
            AlertDialog dialog = builder.create();
            Intrinsics.checkNotNullExpressionValue(dialog, "getPreBuildDialog(activity).create()");
            return dialog;
        }
        throw new IllegalArgumentException("Required value was null.".toString());
    }

    @Override
    public void onResume() {
        super.onResume();
        // When shouldCancel() is false, outside touches, back presses and cancel calls are all
        // blocked on both the fragment and its dialog, and this is reapplied on every resume.
        if (!shouldCancel()) {
            Dialog dialog = getDialog();
            if (dialog != null) {
                dialog.setCanceledOnTouchOutside(false);
            }
            setCancelable(false);
            Dialog currentDialog = getDialog();
            if (currentDialog != null) {
                currentDialog.setCancelable(false);
            }
        }
    }

    public boolean shouldCancel() {
        return this.cancelable;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        // -1 is DialogInterface.BUTTON_POSITIVE; negative and neutral presses only dismiss the
        // dialog.
        if (which == -1) {
            onPositiveClick();
        }
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        Intrinsics.checkNotNullParameter(dialogInterface, "dialog");
        super.onDismiss(dialogInterface);
    }

    /**
     * Returns no view by default, so the dialog shows only texts and buttons.
     */
    public View createView(AppCompatActivity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        return null;
    }

    // Default-argument variant: the result is always sent without data
    public static void sendResult(BaseDialog baseDialog, Intent intent, int mask, Object ignored) {
        // Without a target fragment, the result is dropped silently.
        Fragment target = baseDialog.getTargetFragment();
        if (target != null) {
            // Always reports RESULT_OK with no intent, using the request code from showFragment,
            // or 0 if none was set.
            target.onActivityResult(baseDialog.getTargetRequestCode(), Activity.RESULT_OK, null);
        }
    }

    public BaseDialog() {
        this.cancelable = true;
    }

    /**
     * Coroutine body launched by showFragment: it shows this dialog through the target fragment's
     * parent fragment manager. It never suspends, so it finishes in one step.
     */
    @DebugMetadata(c = "com.quanoria.android.apps.gps.odometer.ui.dialog.BaseDialog$show$2", f = "BaseDialog.kt", l = {}, m = "invokeSuspend")
    final class ShowFragmentCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
        final Fragment fragment;

        @Override
        public final Object invoke(Object receiver, Object continuation) {
            Continuation completion = (Continuation) continuation;

            Intrinsics.checkNotNullParameter(completion, "completion");
            DialogFragment dialog = BaseDialog.this;
            Fragment target = this.fragment;
            completion.getContext();
            Unit unit = Unit.INSTANCE;
            ResultKt.throwOnFailure(unit);
            // invoke shows the dialog directly; create followed by invokeSuspend does the same
            // work.
            dialog.show(target.getParentFragmentManager(), dialog.getClass().getSimpleName());
            return unit;
        }

        ShowFragmentCoroutine(Fragment target, Continuation completion) {
            super(2, completion);
            this.fragment = target;
        }

        @Override
        public final Continuation<Unit> create(Object value, Continuation<?> completion) {
            Intrinsics.checkNotNullParameter(completion, "completion");
            // Each launch gets a new copy that binds the captured fragment to the new completion.
            return (Continuation<Unit>) (Continuation) new ShowFragmentCoroutine(this.fragment, completion);
        }

        @Override
        public final Object invokeSuspend(Object result) {
            ResultKt.throwOnFailure(result);
            // The tag is the subclass's simple name, for example "MessageDialog", so the shown
            // dialog can be found by tag later.
            BaseDialog.this.show(this.fragment.getParentFragmentManager(), BaseDialog.this.getClass().getSimpleName());
            return Unit.INSTANCE;
        }
    }
}
