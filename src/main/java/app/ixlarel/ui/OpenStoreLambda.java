package app.ixlarel.ui;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import com.free.android.app.coolappslibrary.IxlaRelActivity;

import k.n.b.j_2;

/**
 * Click callback that opens the store page of the chosen app.
 */
public final class OpenStoreLambda extends k.n.b.k_2 implements k.n.a.l_2<IxlaRelModel, k.j_2> {
    public final IxlaRelActivity activity;

    @Override
    public Object d(Object arg) {
        IxlaRelModel ixlaRelModel = (IxlaRelModel) arg;
        j_2.e(ixlaRelModel, "it");
        Activity activity = this.activity;
        int none = IxlaRelActivity.NONE;
        // storeLink is appended as-is, without URL encoding.
        String link = "market://details?id=" + ixlaRelModel.storeLink;
        try {
            Intent intent = new Intent("android.intent.action.VIEW");
            intent.setData(Uri.parse(link));
            activity.startActivity(intent);
        } catch (ActivityNotFoundException error) {
            error.printStackTrace();
            Toast.makeText(activity,
                    activity.getString(com.quanoria.android.apps.gps.odometer.R.string.cool_apps_no_application_to_open_with),
                    1).show();
        }
        return k.j_2.a;
    }

    public OpenStoreLambda(IxlaRelActivity ixlaRelActivity) {
        super(1);
        this.activity = ixlaRelActivity;
    }
}
