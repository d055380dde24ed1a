/*
 * Holds a broadcast receiver that finishes the given activity when it receives an intent with one
 * specific close action. The holder itself never registers or unregisters the receiver.
 */
package app.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import androidx.appcompat.app.AppCompatActivity;

import java.util.Objects;

public final class CloseReceiverHolder {

    public final AppCompatActivity context;
    public final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Objects.equals accepts a null action, so an intent without an action is ignored
            // rather than throwing.
            if (Objects.equals(intent.getAction(), "com.quanoria.android.apps.gps.odometer.close")) {
                CloseReceiverHolder.this.context.finish();
            }
        }
    };

    public CloseReceiverHolder(AppCompatActivity activity) {
        this.context = activity;
    }
}
