/*
 * Non-cancelable dialog about the background location permission with a single OK button; pressing
 * OK sends a data-less OK result to the target fragment.
 */
package ui.dialog;

import android.content.Context;

import com.quanoria.android.apps.gps.odometer.R;

public final class BackgroundLocationDialog extends BaseDialog {
    @Override
    public DialogStrings getDialogStrings() {
        Context context;
        // Mask 24 has bit 8 set, so the negative button is null. The title, message and OK text
        // are kept, and each is null if the fragment is detached.
        DialogStrings dialogStrings = new DialogStrings((context = getContext()) != null ? context.getString(R.string.backgroundLocationPermission) : null, (context = getContext()) != null ? context.getString(R.string.backgroundLocationPermissionDesc) : null, (context = getContext()) != null ? context.getString(R.string.ok) : null, null, null, 24);
        return dialogStrings;
    }

    @Override
    public boolean shouldCancel() {
        // Returning false makes onResume turn off back-press and outside-touch dismissal.
        return false;
    }

    @Override
    public void onPositiveClick() {
        sendResult(this, null, 1, null);
    }
}
