/*
 * Timeout callback that LoadingDialog's TimeoutAction gives to TimeoutTimer. a() calls
 * hideAdLoader on the loading dialog with its l() result, and skips the call when that result is
 * not a k_2.
 */
package app.ads.dialog;

import h.b.c.k_2;

public final class HideDialogAction extends k.n.b.k_2 implements k.n.a.a<k.j_2> {
    public final LoadingDialog.TimeoutAction outer;

    public HideDialogAction(LoadingDialog.TimeoutAction timeoutAction) {
        super(0);
        this.outer = timeoutAction;
    }

    @Override
    public final k.j_2 a() {
        h.o.b.e_2 fragmentActivity = this.outer.loadingDialog.l();
        if (!(fragmentActivity instanceof k_2)) {
            fragmentActivity = null;
        }
        k_2 activity = (k_2) fragmentActivity;
        if (activity != null) {
            this.outer.loadingDialog.hideAdLoader(activity);
        }
        return k.j_2.a;
    }
}
