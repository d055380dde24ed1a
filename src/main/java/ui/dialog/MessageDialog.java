/*
 * Information dialog whose title and message are put into its arguments by newInstance and shown
 * with a single OK button that only closes it.
 */
package ui.dialog;

import android.content.Context;
import android.os.Bundle;

import androidx.core.os.BundleKt;

import com.quanoria.android.apps.gps.odometer.R;

import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;

public final class MessageDialog extends BaseDialog {
    /**
     * Both texts are required; keeping them in the arguments lets them survive recreation of the
     * fragment.
     */
    public static final MessageDialog newInstance(String title, String message) {
        Intrinsics.checkNotNullParameter(title, "title");
        Intrinsics.checkNotNullParameter(message, "message");
        MessageDialog messageDialog = new MessageDialog();
        messageDialog.setArguments(BundleKt.bundleOf(new Pair<>("title", title), new Pair<>("message", message)));
        return messageDialog;
    }

    @Override
    public DialogStrings getDialogStrings() {
        Bundle bundle;
        Context context;
        // Mask 24 removes the negative button; a missing argument just leaves that text out.
        DialogStrings dialogStrings = new DialogStrings((bundle = getArguments()) != null ? bundle.getString("title") : null, (bundle = getArguments()) != null ? bundle.getString("message") : null, (context = getContext()) != null ? context.getString(R.string.ok) : null, null, null, 24);
        return dialogStrings;
    }
}
