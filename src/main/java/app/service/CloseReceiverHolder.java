package app.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.util.Objects;

public final class CloseReceiverHolder {

    public final h.b.c.k_2 activity;
    /**
     * Finishes the held activity only on the close action. Any other action, or a null one, does
     * nothing.
     */
    public final BroadcastReceiver closeReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (Objects.equals(intent.getAction(), "com.quanoria.android.apps.gps.odometer.close")) {
                CloseReceiverHolder.this.activity.finish();
            }
        }
    };

    public CloseReceiverHolder(h.b.c.k_2 activity) {
        this.activity = activity;
    }
}
