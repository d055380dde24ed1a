package ui.dialog;

import android.content.Context;
import android.os.Bundle;

import com.quanoria.android.apps.gps.odometer.R;

import k.n.b.j_2;

public final class MessageDialog extends BaseDialog {
    /**
     * Both arguments must be non-null. They go into the arguments bundle under "title" and
     * "message", which getDialogStrings reads back.
     */
    public static final MessageDialog newInstance(String title, String message) {
        j_2.e(title, "title");
        j_2.e(message, "message");
        MessageDialog messageDialog = new MessageDialog();
        messageDialog.A0(h.i.b.e_2.d(new k.e_2<>("title", title), new k.e_2<>("message", message)));
        return messageDialog;
    }

    @Override
    public DialogStrings getDialogStrings() {
        Bundle bundle;
        Context context;
        // Mask 24 drops the negative and neutral buttons, leaving only OK.
        DialogStrings dialogStrings = new DialogStrings((bundle = this.k_3) != null ? bundle.getString("title") : null, (bundle = this.k_3) != null ? bundle.getString("message") : null, (context = o()) != null ? context.getString(R.string.ok) : null, null, null, 24);
        return dialogStrings;
    }
}
