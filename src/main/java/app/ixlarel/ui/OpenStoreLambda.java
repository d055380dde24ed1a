/*
 * Callback for a chosen recommended app: it opens a market details link built from the model's
 * store link, and when no installed app can handle the link it logs the error and shows a long
 * toast instead.
 */
package app.ixlarel.ui;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import com.free.android.app.coolappslibrary.IxlaRelActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class OpenStoreLambda extends Lambda<Unit> implements Function1<IxlaRelModel, Unit> {
    public final IxlaRelActivity activity;

    @Override
    public Unit invoke(IxlaRelModel arg) {
        IxlaRelModel ixlaRelModel = (IxlaRelModel) arg;
        Intrinsics.checkNotNullParameter(ixlaRelModel, "it");
        Activity activity = this.activity;
        int none = IxlaRelActivity.NONE;
        String link = "market://details?id=" + ixlaRelModel.storeLink;
        try {
            Intent intent = new Intent("android.intent.action.VIEW");
            intent.setData(Uri.parse(link));
            // startActivity throws ActivityNotFoundException when no app handles the market
            // scheme, which the catch below turns into a message.
            activity.startActivity(intent);
        } catch (ActivityNotFoundException error) {
            error.printStackTrace();
            // Duration 1 is Toast.LENGTH_LONG; the text comes from the app's string resources.
            Toast.makeText(activity,
                    activity.getString(com.quanoria.android.apps.gps.odometer.R.string.cool_apps_no_application_to_open_with),
                    1).show();
        }
        return Unit.INSTANCE;
    }

    public OpenStoreLambda(IxlaRelActivity ixlaRelActivity) {
        // Arity 1 for the one IxlaRelModel argument.
        super(1);
        this.activity = ixlaRelActivity;
    }
}
