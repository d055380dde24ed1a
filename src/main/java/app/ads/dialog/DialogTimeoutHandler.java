/*
 * Pairs an activity and a timeout callback with a LoadingDialog. hideDialog asks that dialog to
 * hide its loader, and ResetDialogFlagAction clears the dismissing flag.
 */
package app.ads.dialog;

import android.util.Log;

import h.b.c.k_2;

import k.n.b.j_2;

public final class DialogTimeoutHandler {
    public boolean dismissing;
    public LoadingDialog dialog;
    public final k_2 activity;
    public final k.n.a.a<k.j_2> timeoutCallback;

    public DialogTimeoutHandler(k_2 activity2, k.n.a.a<k.j_2> timeoutCallback2) {
        j_2.e(activity2, "activity");
        j_2.e(timeoutCallback2, "timeoutCallback");
        this.activity = activity2;
        this.timeoutCallback = timeoutCallback2;
    }

    public final void hideDialog() {
        Object[] objArr = new Object[2];
        objArr[0] = "hiding dialog";
        objArr[1] = this.dialog != null ? Boolean.FALSE : null;
        Log.d("halo_ads", k.k.b.b(objArr, " ", null, null, 0, null, null, 62));
        // Nothing is hidden while dialog is null, but the log line is written either way.
        BaseDialog baseDialog = this.dialog;
        if (baseDialog != null) {
            baseDialog.hideAdLoader(this.activity);
        }
    }
}
