/*
 * Dialog whose texts all come from a DialogStrings stored in its arguments under "dialogStrings".
 * Pressing the positive button sends a data-less OK result to the target fragment.
 */
package ui.dialog;

import android.os.Bundle;
import android.os.Parcelable;

public final class ArgsDialog extends BaseDialog {
    @Override
    public DialogStrings getDialogStrings() {
        Bundle bundle = getArguments();
        Parcelable parcelable = null;
        if (bundle != null) {
            parcelable = bundle.getParcelable("dialogStrings");
        }
        DialogStrings dialogStrings = (DialogStrings) parcelable;
        if (dialogStrings != null) {
            return dialogStrings;
        }
        // Missing arguments and a missing entry both end here, so the caller must set the
        // arguments before the dialog is built.
        throw new IllegalArgumentException("Required value was null.".toString());
    }

    @Override
    public void onPositiveClick() {
        sendResult(this, null, 1, null);
    }
}
