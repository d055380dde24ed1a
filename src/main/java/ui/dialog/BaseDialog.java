package ui.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AlertController;
import androidx.fragment.app.Fragment;

import f.a.z;

import h.b.c.k_2;
import h.r.r;

import k.l.k.a.h_2;
import k.n.a.p;
import k.n.b.j_2;

/**
 * Base for dialogs built from DialogStrings. Subclasses supply the strings and may add a custom
 * view or a positive-button action. Negative and neutral clicks trigger nothing here.
 */
public abstract class BaseDialog extends h.o.b.c implements DialogInterface.OnClickListener {
    public final boolean cancelable;

    public abstract DialogStrings getDialogStrings();

    public void onPositiveClick() {
    }

    /**
     * A null num skips G0. The show coroutine is launched through r.a on the fragment either way.
     */
    public void showFragment(Fragment fragment, Integer num) {
        j_2.e(fragment, "fragment");
        if (num != null) {
            G0(fragment, num.intValue());
        }
        r.a(fragment).k(new ShowFragmentCoroutine(fragment, null));
    }

    // Default-argument variant: the request code is always left out
    public static void showFragment(BaseDialog baseDialog, Fragment fragment, Integer num, int mask, Object ignored) {
        baseDialog.showFragment(fragment, null);
    }

    /**
     * Requires l() to be a k_2, otherwise it throws IllegalArgumentException. Each DialogStrings
     * field left null leaves that part out, and every button uses this dialog as its click
     * listener.
     */
    @Override
    public Dialog J0(Bundle bundle) {
        h.o.b.e_2 hostActivity = l();
        if (!(hostActivity instanceof k_2)) {
            hostActivity = null;
        }
        k_2 activity = (k_2) hostActivity;
        if (activity != null) {
            j_2.e(activity, "activity");
            h.b.c.j_2.a builder = new h.b.c.j_2.a(activity);
            View createView = createView(activity);
            if (createView != null) {
                builder.a.q = createView;
            }
            // getDialogStrings is called once per field, so a subclass that builds its strings
            // afresh runs that code five times.
            String title = getDialogStrings().title;
            if (title != null) {
                AlertController.b params = builder.a;
                params.d = title;
            }
            String message = getDialogStrings().message;
            if (message != null) {
                AlertController.b params = builder.a;
                params.f = message;
            }
            String positiveButton = getDialogStrings().positiveButton;
            if (positiveButton != null) {
                AlertController.b params = builder.a;
                params.g = positiveButton;
                params.h = this;
            }
            String negativeButton = getDialogStrings().negativeButton;
            if (negativeButton != null) {
                AlertController.b params = builder.a;
                params.i = negativeButton;
                params.j = this;
            }
            String neutralButton = getDialogStrings().neutralButton;
            if (neutralButton != null) {
                AlertController.b params = builder.a;
                params.k = neutralButton;
                params.l = this;
            }
            h.b.c.j_2 dialog = builder.a();
            j_2.d(dialog, "getPreBuildDialog(activity).create()");
            return dialog;
        }
        throw new IllegalArgumentException("Required value was null.".toString());
    }

    /**
     * When shouldCancel is false, outside touches and cancel are both turned off. A null Dialog
     * skips those calls, but g0 is still cleared.
     */
    @Override
    public void k0() {
        this.I = true;
        if (!shouldCancel()) {
            Dialog dialog = this.k0;
            if (dialog != null) {
                dialog.setCanceledOnTouchOutside(false);
            }
            this.g0 = false;
            Dialog currentDialog = this.k0;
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
        // -1 is DialogInterface.BUTTON_POSITIVE. Other buttons fall through with no action.
        if (which == -1) {
            onPositiveClick();
        }
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        j_2.e(dialogInterface, "dialog");
        super.onDismiss(dialogInterface);
    }

    /**
     * The default gives no custom view, so J0 sets none.
     */
    public View createView(k_2 activity) {
        j_2.e(activity, "activity");
        return null;
    }

    // Default-argument variant: the result is always sent without data
    public static void sendResult(BaseDialog baseDialog, Intent intent, int mask, Object ignored) {
        // Result code -1 matches Activity.RESULT_OK. Nothing is sent when D() returns null.
        Fragment target = baseDialog.D();
        if (target != null) {
            target.K(baseDialog.n_2, -1, null);
        }
    }

    /**
     * Dialogs can be cancelled unless a subclass overrides shouldCancel.
     */
    public BaseDialog() {
        this.cancelable = true;
    }

    /**
     * Same body as ShowDialogCoroutine, but it passes the fragment's v() instead of an activity's
     * m().
     */
    @k.l.k.a.e_2(c = "com.quanoria.android.apps.gps.odometer.ui.dialog.BaseDialog$show$2", f = "BaseDialog.kt", l = {}, m = "invokeSuspend")
    final class ShowFragmentCoroutine extends h_2 implements p<z, k.l.d<? super k.j_2>, Object> {
        final Fragment fragment;

        @Override
        public final Object c(Object receiver, Object continuation) {
            k.l.d completion = (k.l.d) continuation;

            j_2.e(completion, "completion");
            h.o.b.c dialog = BaseDialog.this;
            Fragment target = this.fragment;
            completion.getContext();
            k.j_2 unit = k.j_2.a;
            e.d.b.c.a.M0(unit);
            dialog.L0(target.v(), dialog.getClass().getSimpleName());
            return unit;
        }

        ShowFragmentCoroutine(Fragment target, k.l.d completion) {
            super(2, completion);
            this.fragment = target;
        }

        @Override
        public final k.l.d<k.j_2> f(Object value, k.l.d<?> completion) {
            j_2.e(completion, "completion");
            return (k.l.d<k.j_2>) (k.l.d) new ShowFragmentCoroutine(this.fragment, completion);
        }

        @Override
        public final Object i(Object result) {
            e.d.b.c.a.M0(result);
            BaseDialog.this.L0(this.fragment.v(), BaseDialog.this.getClass().getSimpleName());
            return k.j_2.a;
        }
    }
}
