/*
 * Callback whose a() sets its DialogTimeoutHandler's dismissing flag back to false and returns
 * k.j_2.a.
 */
package app.ads.dialog;

import k.n.b.k_2;

public final class ResetDialogFlagAction extends k_2 implements k.n.a.a<k.j_2> {
    public final DialogTimeoutHandler owner;

    public ResetDialogFlagAction(DialogTimeoutHandler dialogTimeoutHandler) {
        super(0);
        this.owner = dialogTimeoutHandler;
    }

    @Override
    public final k.j_2 a() {
        this.owner.dismissing = false;
        return k.j_2.a;
    }
}
