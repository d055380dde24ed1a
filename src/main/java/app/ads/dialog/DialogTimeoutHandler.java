package app.ads.dialog;

import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;

import kotlin.jvm.internal.Intrinsics;

public final class DialogTimeoutHandler {
    public boolean dismissing;
    public LoadingDialog dialog;
    public final AppCompatActivity activity;
    public final kotlin.jvm.functions.Function0<?> timeoutCallback;

    public DialogTimeoutHandler(AppCompatActivity activity2, kotlin.jvm.functions.Function0<?> timeoutCallback2) {
        Intrinsics.checkNotNullParameter(activity2, "activity");
        Intrinsics.checkNotNullParameter(timeoutCallback2, "timeoutCallback");
        this.activity = activity2;
        this.timeoutCallback = timeoutCallback2;
    }

    /**
     * With dialog null this only logs. Otherwise it hides through the stored activity, not the
     * dialog's own host.
     */
    public final void hideDialog() {
        Object[] objArr = new Object[2];
        objArr[0] = "hiding dialog";
        objArr[1] = this.dialog != null ? Boolean.FALSE : null;
        Log.d("halo_ads", kotlin.collections.ArraysKt.joinToString(objArr, " ", "", "", -1, "...", null));
        BaseDialog baseDialog = this.dialog;
        if (baseDialog != null) {
            baseDialog.hideAdLoader(this.activity);
        }
    }
}
