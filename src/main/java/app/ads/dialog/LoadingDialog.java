package app.ads.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.quanoria.android.apps.gps.odometer.R;

import app.ads.core.TimeoutTimer;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import kotlin.jvm.internal.Intrinsics;

import text.util.StringHelper;

/**
 * Loading dialog that is hidden through TimeoutTimer after Params.timeOutTime. It runs
 * dismissCallback from H0.
 */
public final class LoadingDialog extends BaseDialog {
    /**
     * TimeoutAction reads params when it builds the timer. If params is still null then, the
     * timeout is 0.
     */
    public final kotlin.Lazy timer = kotlin.LazyKt.lazy(new TimeoutAction());
    public Params params;

    @Override
    public void onResume() {
        // Blocks cancelling by an outside touch and by back. g0 is cleared between the two calls.
        super.onResume();
        Dialog dialog = getDialog();
        if (dialog != null) {
            dialog.setCanceledOnTouchOutside(false);
        }
        setCancelable(false);
        
        Dialog dialog2 = getDialog();
        if (dialog2 != null) {
            dialog2.setCancelable(false);
        }
    }

    
    @Override
    public void dismiss() {
        super.dismiss();
        ((TimeoutTimer) this.timer.getValue()).setActive(false);
        Params params2 = this.params;
        if (params2 != null) {
            kotlin.jvm.functions.Function0<kotlin.Unit> dismissCallback = params2.dismissCallback;
            if (dismissCallback != null) {
                kotlin.Unit unit = dismissCallback.invoke();
            }
        }
    }

    
    @Override
    public void show(FragmentManager rVar, String str) {
        Intrinsics.checkNotNullParameter(rVar, "manager");
        super.show(rVar, str);
        ((TimeoutTimer) this.timer.getValue()).setActive(true);
    }

    @Override
    public Dialog createDialog(AppCompatActivity activity) {
        View view = null;
        Intrinsics.checkNotNullParameter(activity, "activity");
        View view2 = LayoutInflater.from(activity).inflate(R.layout.loading_dialog, null);
        if (view2 != null) {
            View loadingText = view2.findViewById(R.id.loadingText);
            Intrinsics.checkNotNullExpressionValue(loadingText, "view.findViewById<TextView>(R.id.loadingText)");
            TextView textView = (TextView) loadingText;
            Params params2 = this.params;
            textView.setText(params2 != null ? params2.text : null);
            view = view2;
        }
        AlertDialog create = new AlertDialog.Builder(activity).setView(view).create();
        Intrinsics.checkNotNullExpressionValue(create, "AlertDialog.Builder(acti\u2026ew)\n            .create()");
        return create;
    }

    @Override
    public boolean hasParams() {
        return this.params != null;
    }

    /**
     * equals and hashCode use all three fields. The callback is compared with its own equals.
     */
    public static final class Params {
        public final String text;
        public final kotlin.jvm.functions.Function0<kotlin.Unit> dismissCallback;
        public final long timeOutTime;

        public Params(long timeOutTime, String text, kotlin.jvm.functions.Function0<kotlin.Unit> dismissCallback) {
            Intrinsics.checkNotNullParameter(text, "text");
            Intrinsics.checkNotNullParameter(dismissCallback, "dismissCallback");
            this.timeOutTime = timeOutTime;
            this.text = text;
            this.dismissCallback = dismissCallback;
        }

        @Override
        public boolean equals(Object obj) {
            if (this != obj) {
                if (obj instanceof Params) {
                    Params params = (Params) obj;
                    if ((this.timeOutTime == params.timeOutTime) && Intrinsics.areEqual(this.text, params.text) && Intrinsics.areEqual(this.dismissCallback, params.dismissCallback)) {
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
            // hash = (Long.hashCode(t) * 31 + text.hashCode()) * 31 + callback.hashCode(). For t =
            // 5000 the first term is 155000.
            int hashCode = Long.hashCode(this.timeOutTime) * 31;
            String str = this.text;
            int i = 0;
            int hashCode2 = (hashCode + (str != null ? str.hashCode() : 0)) * 31;
            kotlin.jvm.functions.Function0<kotlin.Unit> callback = this.dismissCallback;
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

    final class TimeoutAction extends kotlin.jvm.internal.Lambda<TimeoutTimer> implements kotlin.jvm.functions.Function0<TimeoutTimer> {
        final LoadingDialog loadingDialog = LoadingDialog.this;

        TimeoutAction() {
            super(0);
        }

        @Override
        public final TimeoutTimer invoke() {
            Params params;
            long j = 0;
            // The timeout is read at build time. It defaults to 0 when params is null.
            if (!(LoadingDialog.this.params == null || (params = LoadingDialog.this.params) == null)) {
                j = params.timeOutTime;
            }
            // On timeout, HideDialogAction hides this dialog through hideAdLoader.
            return new TimeoutTimer(j, () -> {
                FragmentActivity fragmentActivity = LoadingDialog.this.getActivity();
                if (fragmentActivity instanceof AppCompatActivity) {
                    hideAdLoader((AppCompatActivity) fragmentActivity);
                    // A timeout also ends the pending show, through the dismiss callback.
                    LoadingDialog.this.params.dismissCallback.invoke();
                }
                return kotlin.Unit.INSTANCE;
            });
        }
    }
}
