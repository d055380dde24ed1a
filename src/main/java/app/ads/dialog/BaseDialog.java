/*
 * Base for the ad loading dialog fragments. J0 builds the dialog through the subclass's
 * createDialog, and hideAdLoader launches DismissCoroutine, which calls I0(true, false).
 * Subclasses report through hasParams whether they were configured, and an unconfigured one starts
 * hiding as soon as its dialog is built.
 */
package app.ads.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.util.Log;

import f.a.z;

import h.b.c.k_2;
import h.o.b.c;
import h.r.r;

import k.l.k.a.h_2;
import k.n.a.p;
import k.n.b.j_2;

public abstract class BaseDialog extends c {

    public abstract boolean hasParams();

    public abstract Dialog createDialog(k_2 activity);

    public void hideAdLoader(k_2 activity) {
        j_2.e(activity, "activity");
        Log.d("halo_ads", "starting ad hide");
        r.a(activity).k(new DismissCoroutine(null));
    }

    @Override
    public Dialog J0(Bundle savedInstanceState) {
        if (l() instanceof k_2) {
            k_2 activity = (k_2) l();
            if (activity != null) {
                // Without params the hide starts before the dialog is created, and the dialog is
                // still created and returned.
                if (!hasParams()) {
                    hideAdLoader(activity);
                }
                Dialog dialog = createDialog(activity);
                // A null from createDialog falls through to the plain Dialog below.
                if (dialog != null) {
                    return dialog;
                }
            }
            // plain dialog with the fragment's theme
            Dialog onCreateDialog = new Dialog(v0(), f0);
            j_2.d(onCreateDialog, "super.onCreateDialog(savedInstanceState)");
            return onCreateDialog;
        }
        // Also used when l() is not a k_2; in that case hideAdLoader is not called.
        Dialog onCreateDialog2 = new Dialog(v0(), f0);
        j_2.d(onCreateDialog2, "super.onCreateDialog(savedInstanceState)");
        return onCreateDialog2;
    }

    @k.l.k.a.e_2(c = "com.quanoria.android.apps.ads.dialog.BaseDialog$mDismiss$1", f = "BaseDialog.kt", l = {}, m = "invokeSuspend")
    final class DismissCoroutine extends h_2 implements p<z, k.l.d<? super k.j_2>, Object> {
        public Object scope;

        DismissCoroutine(k.l.d completion) {
            super(2, completion);
        }

        @Override
        public final k.l.d<k.j_2> f(Object obj, k.l.d<?> completion) {
            j_2.e(completion, "completion");
            DismissCoroutine coroutine = new DismissCoroutine(completion);
            coroutine.scope = obj;
            return (k.l.d<k.j_2>) (k.l.d) coroutine;
        }

        @Override
        public final Object c(Object obj, Object completion) {
            j_2.e(completion, "completion");
            return ((DismissCoroutine) f(obj, (k.l.d<?>) completion)).i(k.j_2.a);
        }

        @Override
        public final Object i(Object obj) {
            Object result;
            e.d.b.c.a.M0(obj);
            z coroutineScope = (z) this.scope;
            // A Throwable from I0 is caught, wrapped by e.d.b.c.a.L and only logged, so the
            // coroutine always completes with k.j_2.a.
            try {
                BaseDialog.this.I0(true, false);
                result = k.j_2.a;
            } catch (Throwable th) {
                result = e.d.b.c.a.L(th);
            }
            Log.d("halo_ads", "hiding ad loader, exception " + k.f_2.a(result));
            return k.j_2.a;
        }
    }
}
