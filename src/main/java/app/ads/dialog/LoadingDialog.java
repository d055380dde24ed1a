/*
 * Non-cancelable loading dialog that shows a text and is driven by a timeout timer. L0 calls the
 * superclass L0 and then starts the TimeoutTimer, whose callback, HideDialogAction, calls
 * hideAdLoader. H0 calls I0(false, false), stops the timer and runs the dismissCallback from
 * Params. params should be set before the dialog is built: createDialog reads its text, J0 hides
 * the loader at once when it is null, and TimeoutAction reads its timeout.
 */
package app.ads.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.quanoria.android.apps.gps.odometer.R;

import app.ads.core.TimeoutTimer;

import h.b.c.k_2;
import h.o.b.r;

import k.n.b.j_2;

import text.util.StringHelper;

public final class LoadingDialog extends BaseDialog {
    /**
     * Built from TimeoutAction, which reads params.timeOutTime when its a() runs; if params is
     * null at that moment, the timer gets a 0 ms timeout.
     */
    public final k.c timer = h.u.e_2.a.b(new TimeoutAction());
    public Params params;

    @Override
    public void k0() {
        I = true;
        // Each dialog call is skipped when the k0 field holds no dialog.
        Dialog dialog = this.k0;
        if (dialog != null) {
            dialog.setCanceledOnTouchOutside(false);
        }
        this.g0 = false;
        
        Dialog dialog2 = this.k0;
        if (dialog2 != null) {
            dialog2.setCancelable(false);
        }
    }

    
    @Override
    public void H0() {
        I0(false, false);
        ((TimeoutTimer) this.timer.getValue()).setActive(false);
        // dismissCallback runs after the timer job is dropped, and only when params is set.
        Params params2 = this.params;
        if (params2 != null) {
            k.n.a.a<k.j_2> dismissCallback = params2.dismissCallback;
            if (dismissCallback != null) {
                k.j_2 unit = dismissCallback.a();
            }
        }
    }

    
    @Override
    public void L0(r rVar, String str) {
        j_2.e(rVar, "manager");
        // The timer starts only after the superclass L0 returns, so an exception thrown there
        // leaves no job running.
        super.L0(rVar, str);
        ((TimeoutTimer) this.timer.getValue()).setActive(true);
    }

    @Override
    public Dialog createDialog(k_2 activity) {
        View view = null;
        j_2.e(activity, "activity");
        View view2 = LayoutInflater.from(activity).inflate(R.layout.loading_dialog, null);
        if (view2 != null) {
            View loadingText = view2.findViewById(R.id.loadingText);
            j_2.d(loadingText, "view.findViewById<TextView>(R.id.loadingText)");
            TextView textView = (TextView) loadingText;
            Params params2 = this.params;
            // The text comes from params when it is set; otherwise the view's text is set to null.
            textView.setText(params2 != null ? params2.text : null);
            view = view2;
        }
        AlertDialog create = new AlertDialog.Builder(activity).setView(view).create();
        j_2.d(create, "AlertDialog.Builder(acti\u2026ew)\n            .create()");
        return create;
    }

    @Override
    public boolean hasParams() {
        return this.params != null;
    }

    /**
     * Configuration for one dialog: the timeout in milliseconds that is handed to TimeoutTimer,
     * the text shown, and the callback that H0 runs.
     */
    public static final class Params {
        public final String text;
        public final k.n.a.a<k.j_2> dismissCallback;
        public final long timeOutTime;

        public Params(long timeOutTime, String text, k.n.a.a<k.j_2> dismissCallback) {
            j_2.e(text, "text");
            j_2.e(dismissCallback, "dismissCallback");
            this.timeOutTime = timeOutTime;
            this.text = text;
            this.dismissCallback = dismissCallback;
        }

        @Override
        public boolean equals(Object obj) {
            if (this != obj) {
                if (obj instanceof Params) {
                    Params params = (Params) obj;
                    // Equal when the timeouts match and j_2.a holds for both the text and the
                    // callback.
                    if ((this.timeOutTime == params.timeOutTime) && j_2.a(this.text, params.text) && j_2.a(this.dismissCallback, params.dismissCallback)) {
                        return true;
                    }
                    return false;
                }
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            // Computed as (Long.hashCode(timeOutTime) * 31 + text hash) * 31 + callback hash. For
            // example, timeOutTime 5000 and text "a" give (155000 + 97) * 31 = 4808007, plus the
            // callback hash.
            int hashCode = Long.hashCode(this.timeOutTime) * 31;
            String str = this.text;
            int i = 0;
            int hashCode2 = (hashCode + (str != null ? str.hashCode() : 0)) * 31;
            k.n.a.a<k.j_2> callback = this.dismissCallback;
            if (callback != null) {
                i = callback.hashCode();
            }
            return hashCode2 + i;
        }

        @Override
        public String toString() {
            StringBuilder newBuilder = StringHelper.newBuilder("Params(timeOutTime=");
            newBuilder.append(this.timeOutTime);
            newBuilder.append(", text=");
            newBuilder.append(this.text);
            newBuilder.append(", dismissCallback=");
            newBuilder.append(this.dismissCallback);
            newBuilder.append(")");
            return newBuilder.toString();
        }
    }

    /**
     * Factory for the dialog's TimeoutTimer, which sets HideDialogAction as the timeout callback.
     */
    final class TimeoutAction extends k.n.b.k_2 implements k.n.a.a<TimeoutTimer> {
        final LoadingDialog loadingDialog = LoadingDialog.this;

        TimeoutAction() {
            super(0);
        }

        @Override
        public final TimeoutTimer a() {
            Params params;
            long j = 0;
            if (!(LoadingDialog.this.params == null || (params = LoadingDialog.this.params) == null)) {
                j = params.timeOutTime;
            }
            return new TimeoutTimer(j, new HideDialogAction(this));
        }
    }
}
