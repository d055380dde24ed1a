/*
 * Coroutine body that passes a BaseDialog to its own L0, together with the activity's m() result.
 * f makes a fresh copy that carries the dialog, the activity and the scope, and c runs that copy's
 * i at once.
 */
package app.ads.dialog;

import android.util.Log;

import f.a.z;

import h.b.c.k_2;

import k.l.k.a.h_2;
import k.n.a.p;
import k.n.b.j_2;

@k.l.k.a.e_2(c = "com.quanoria.android.apps.ads.dialog.BaseDialog$mShow$1", f = "BaseDialog.kt", l = {}, m = "invokeSuspend")
public final class ShowDialogCoroutine extends h_2 implements p<z, k.l.d<? super k.j_2>, Object> {
    public Object scope;
    public final BaseDialog dialog;
    public final k_2 activity;

    public ShowDialogCoroutine(BaseDialog dialog, k_2 activity, k.l.d completion) {
        super(2, completion);
        this.dialog = dialog;
        this.activity = activity;
    }

    @Override
    public final k.l.d<k.j_2> f(Object obj, k.l.d<?> completion) {
        j_2.e(completion, "completion");
        ShowDialogCoroutine coroutine = new ShowDialogCoroutine(this.dialog, this.activity, completion);
        coroutine.scope = obj;
        return (k.l.d<k.j_2>) (k.l.d) coroutine;
    }

    @Override
    public final Object c(Object obj, Object completion) {
        j_2.e(completion, "completion");
        return ((ShowDialogCoroutine) f(obj, (k.l.d<?>) completion)).i(k.j_2.a);
    }

    @Override
    public final Object i(Object obj) {
        Object result;
        e.d.b.c.a.M0(obj);
        z coroutineScope = (z) this.scope;
        try {
            // The tag is the dialog's simple class name, such as LoadingDialog, so dialogs of the
            // same class share a tag.
            this.dialog.L0(this.activity.m(), this.dialog.getClass().getSimpleName());
            result = k.j_2.a;
        } catch (Throwable th) {
            result = e.d.b.c.a.L(th);
        }
        Log.d("halo_ads", "invoking ad loader, exception " + k.f_2.a(result));
        return k.j_2.a;
    }
}
