package ui.dialog;

import f.a.z;

import h.b.c.k_2;

import k.j_2;
import k.l.k.a.h_2;
import k.n.a.p;

/**
 * Coroutine body behind BaseDialog's show. It calls L0 on the dialog with the activity's m() and
 * the dialog's simple class name, so dialogs of the same class pass the same name.
 */
@k.l.k.a.e_2(c = "com.quanoria.android.apps.gps.odometer.ui.dialog.BaseDialog$show$1", f = "BaseDialog.kt", l = {}, m = "invokeSuspend")
public final class ShowDialogCoroutine extends h_2 implements p<z, k.l.d<? super j_2>, Object> {
    public final BaseDialog dialog;
    public final k_2 activity;

    // Runs the body directly with the given completion, making the same L0 call as i.
    @Override
    public final Object c(Object receiver, Object continuation) {
        k.l.d completion = (k.l.d) continuation;

        k.n.b.j_2.e(completion, "completion");
        h.o.b.c dialog = this.dialog;
        h.o.b.e_2 activity = this.activity;
        completion.getContext();
        j_2 unit = j_2.a;
        e.d.b.c.a.M0(unit);
        dialog.L0(activity.m(), dialog.getClass().getSimpleName());
        return unit;
    }

    public ShowDialogCoroutine(BaseDialog baseDialog, k_2 activity, k.l.d completion) {
        super(2, completion);
        this.dialog = baseDialog;
        this.activity = activity;
    }

    // Makes a new instance per start. Dialog and activity carry over, while each run gets its own
    // completion.
    @Override
    public final k.l.d<j_2> f(Object value, k.l.d<?> completion) {
        k.n.b.j_2.e(completion, "completion");
        return (k.l.d<j_2>) (k.l.d) new ShowDialogCoroutine(this.dialog, this.activity, completion);
    }

    @Override
    public final Object i(Object result) {
        e.d.b.c.a.M0(result);
        this.dialog.L0(this.activity.m(), this.dialog.getClass().getSimpleName());
        return j_2.a;
    }
}
