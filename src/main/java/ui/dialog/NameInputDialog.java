/*
 * Dialog that asks for a name in a single-line text field and, when OK is pressed, sends it to the
 * target fragment in the Intent extra "name". createView places the field inside a FrameLayout
 * with margins. The generated view id links that field to onPositiveClick, which looks it up again
 * in the dialog being shown.
 */
package ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.text.Editable;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.fragment.app.Fragment;

import com.quanoria.android.apps.gps.odometer.R;

import kotlin.jvm.internal.Intrinsics;
import kotlin.math.MathKt;

public final class NameInputDialog extends BaseDialog {
    /**
     * The id is generated per instance and is unique among generated ids, so the field can be
     * found after the dialog builds its views; a recreated fragment gets a new id.
     */
    public final int editTextId = View.generateViewId();

    @Override
    public View createView(AppCompatActivity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        EditText editText = new AppCompatEditText(activity, null);
        editText.setId(this.editTextId);
        editText.setSingleLine(true);
        // Full parent width and content height (-1 and -2).
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(-1, -2);
        // Margins are given in dp and converted, so they scale with screen density.
        layoutParams.topMargin = dpToPx(activity, 8.0);
        layoutParams.leftMargin = dpToPx(activity, 24.0);
        layoutParams.rightMargin = dpToPx(activity, 24.0);
        editText.setLayoutParams(layoutParams);
        FrameLayout frameLayout = new FrameLayout(activity);
        frameLayout.addView(editText);
        return frameLayout;
    }

    @Override
    public DialogStrings getDialogStrings() {
        Context context;
        // Mask 18 nulls the message (bit 2) and keeps the title, OK and Cancel; bit 16 has no
        // effect here.
        DialogStrings dialogStrings = new DialogStrings((context = getContext()) != null ? context.getString(R.string.enterName) : null, null, (context = getContext()) != null ? context.getString(R.string.ok) : null, (context = getContext()) != null ? context.getString(R.string.cancel) : null, null, 18);
        return dialogStrings;
    }

    @Override
    public void onPositiveClick() {
        Dialog dialog = getDialog();
        String name = null;
        EditText editText = dialog != null ? (EditText) dialog.findViewById(this.editTextId) : null;
        Editable editableText;
        // The name stays null when the dialog or the field cannot be found, and the extra is then
        // sent as null.
        if (!(editText == null || (editableText = editText.getEditableText()) == null)) {
            name = editableText.toString();
        }
        Intent intent = new Intent();
        intent.putExtra("name", name);
        Fragment target = getTargetFragment();
        if (target != null) {
            // Unlike sendResult, this passes the Intent so the target can read the text from the
            // "name" extra; without a target fragment nothing is sent.
            target.onActivityResult(getTargetRequestCode(), Activity.RESULT_OK, intent);
        }
    }

    /**
     * Scales dp by densityDpi/160 and rounds. For example, 24 dp on a 480 dpi screen gives 24 × 3
     * = 72 px.
     */
    public final int dpToPx(AppCompatActivity activity, double dp) {
        Resources resources = activity.getResources();
        Intrinsics.checkNotNullExpressionValue(resources, "activity.resources");
        return MathKt.roundToInt(dp * ((double) resources.getDisplayMetrics().densityDpi / DisplayMetrics.DENSITY_DEFAULT));
    }
}
